/*
 * Three scroll states: no movement, downward or upward; no fields.
 */
package com.mivorio.dev273235.app383156;

public enum ScrollDirection {
 	NONE,
 	DOWN,
 	UP
}
