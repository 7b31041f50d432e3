/*
 * Plays the tapped child record from its group's record list, then resets the fragment's error
 * views.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class SomeoneAlbumChildClickListener implements ExpandableListView.OnChildClickListener {



	final SomeoneAlbumFragment someoneAlbumFragment;



	SomeoneAlbumChildClickListener(SomeoneAlbumFragment someoneAlbumFragment) {
		this.someoneAlbumFragment = someoneAlbumFragment;
	}



	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		someoneAlbumFragment.playRecord(childPosition, someoneAlbumFragment.albumList.get(groupPosition).getRecViewList());
		someoneAlbumFragment.initErrorViews();
		// Returning false leaves the click unconsumed, so the ExpandableListView's own child
		// handling still runs.
		return false;
	}
}
