/*
 * A final subclass of BaseListFragment that adds no members.
 */
package com.mivorio.dev273235.app383156;

public final class BaseListFragmentB extends BaseListFragment {}
