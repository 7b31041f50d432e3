/*
 * Plays the tapped child record in ShowSpecFragment. childPosition indexes the record list of the
 * group at groupPosition.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class ShowSpecChildClickListener implements ExpandableListView.OnChildClickListener {



	final ShowSpecFragment showSpecFragment;



	ShowSpecChildClickListener(ShowSpecFragment showSpecFragment) {
		this.showSpecFragment = showSpecFragment;
	}



	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		showSpecFragment.playRecord(childPosition, showSpecFragment.albums.get(groupPosition).getRecViewList());
		// Returning false leaves the click unconsumed, so the ExpandableListView's own child-click
		// handling still runs.
		return false;
	}
}
