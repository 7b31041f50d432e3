/*
 * Callbacks reporting a pager's title, position and page count.
 */
package com.ke.tellthebaby.listener;

public interface PageChangeListener {
	void onTitleChanged(String title);

	void onPositionChanged(int position);

	void onCountChanged(int count);
}
