/*
 * Child-click handler that does nothing. It returns false, so the click is not consumed and the
 * ExpandableListView's default handling proceeds.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class SomeoneAlbumEmptyChildClickListener implements ExpandableListView.OnChildClickListener {



	final SomeoneAlbumFragment someoneAlbumFragment;



	SomeoneAlbumEmptyChildClickListener(SomeoneAlbumFragment someoneAlbumFragment) {
		this.someoneAlbumFragment = someoneAlbumFragment;
	}



	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
}
