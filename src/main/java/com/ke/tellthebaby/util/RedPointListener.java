package com.ke.tellthebaby.util;

/**
 * Lets a tab fragment show or hide the red point on its host's tab.
 */
public interface RedPointListener {
	void showRedPoint();

	void hideRedPoint();
}
