/*
 * Callback interface that passes one int index through onIndexChanged.
 */
package com.ke.tellthebaby.fragment;

public interface OnIndexChangedListener {
	
	public void onIndexChanged(int index);
}
