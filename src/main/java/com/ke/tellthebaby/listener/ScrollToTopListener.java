/*
 * One callback, onScrollToTop, with no arguments.
 */
package com.ke.tellthebaby.listener;

public interface ScrollToTopListener {
	public void onScrollToTop();
}
