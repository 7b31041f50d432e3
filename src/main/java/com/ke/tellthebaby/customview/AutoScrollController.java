package com.ke.tellthebaby.customview;

/**
 * A view that CustomAutoScrollView deactivates when it is touched (the record page's top panel).
 */
public interface AutoScrollController {
	boolean isActive();

	void setActive(boolean active, boolean animate);
}
