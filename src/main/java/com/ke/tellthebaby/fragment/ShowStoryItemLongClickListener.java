/*
 * A long press on a story row opens the fragment's delete dialog for that row's position.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class ShowStoryItemLongClickListener implements OnItemLongClickListener {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryItemLongClickListener(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}



	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		showStoryFragmnet.showDeleteDialog(position);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
