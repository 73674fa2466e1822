/*
 * Empty final subclass of BaseListFragment that inherits all its behavior unchanged.
 */
package com.mivorio.dev273235.app383156;

public final class BaseScreenOne extends BaseListFragment {
}
