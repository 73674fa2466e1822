/*
 * Holds one shared Sentinel, created when this class initializes.
 */
package com.mivorio.dev273235.app383156;

final class SentinelHolder {
	public final static Sentinel sentinel =
			new Sentinel();
}
