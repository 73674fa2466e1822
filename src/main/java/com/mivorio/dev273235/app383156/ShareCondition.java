package com.mivorio.dev273235.app383156;

/**
 * Interface to be implemented by a condition that is evaluated to determine
 * whether a share UI should be included.
 */
public interface ShareCondition {

    /**
     * Check whether the UI be included.
     *
     * @return True if the UI to share should be included in the menu.
     */
    public boolean isAvailable();
}
