/*
 * Holds a search result fragment reference and implements AdapterMarker, declaring no methods of
 * its own.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.adapter.AdapterMarker;

class SearchResultTabListener implements AdapterMarker {

	final SearchResultFragment fragment;

	SearchResultTabListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
}
