/*
 * An interface that adds nothing beyond what it inherits from ContentCallbacks.
 */
package com.mivorio.dev273235.app383156;

public interface ContentListener extends ContentCallbacks {}
