/*
 * Enumerates three constants naming what an item click may do.
 */
package com.mivorio.dev273235.app383156;

public enum ItemClickAction {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
