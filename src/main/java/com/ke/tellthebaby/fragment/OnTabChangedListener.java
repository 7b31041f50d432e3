/*
 * Callback interface that passes one int tab index through onTabChanged.
 */
package com.ke.tellthebaby.fragment;

public interface OnTabChangedListener {
	
	public void onTabChanged(int index);
}
