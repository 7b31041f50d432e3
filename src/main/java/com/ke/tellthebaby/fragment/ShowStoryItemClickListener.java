/*
 * Plays the tapped story by passing the raw list position to the fragment's playRecord, with no
 * offset and no range check.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ShowStoryItemClickListener implements OnItemClickListener {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryItemClickListener(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showStoryFragmnet.playRecord(position);
	}
}
