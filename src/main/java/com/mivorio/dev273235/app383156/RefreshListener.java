/*
 * A callback interface with a single onRefresh method that takes no arguments.
 */
package com.mivorio.dev273235.app383156;

public interface RefreshListener {
	void onRefresh();
}
