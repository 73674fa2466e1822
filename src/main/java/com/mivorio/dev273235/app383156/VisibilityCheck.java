package com.mivorio.dev273235.app383156;

/**
 * Tells whether a menu item shows.
 */
interface VisibilityCheck {
	/**
	 * Called each time the menu item's visibility is decided.
	 */
	boolean isVisible();
}
