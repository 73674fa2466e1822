/*
 * Declares an empty marker interface with nothing to implement.
 */
package com.mivorio.dev273235.app383156;

public interface ContentCallbacks {}
