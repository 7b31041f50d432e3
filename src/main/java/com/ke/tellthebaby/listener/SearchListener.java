/*
 * One callback, onSearch, which receives a method string.
 */
package com.ke.tellthebaby.listener;

public interface SearchListener {
	public void onSearch(String method);
}
