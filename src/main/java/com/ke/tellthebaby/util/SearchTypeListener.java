/*
 * Receives the search type chosen in SearchTypePopup: 0 person, 1 story, 2 album, 3 label.
 */
package com.ke.tellthebaby.util;

public interface SearchTypeListener {
	void onSearchTypeSelected(int searchType);
}
