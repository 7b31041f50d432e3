package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ke.tellthebaby.util.NetworkHelper;

class SomeoneStoryItemClickListener implements OnItemClickListener {


	final SomeoneStoryFragment someoneStoryFragment;



	SomeoneStoryItemClickListener(SomeoneStoryFragment someoneStoryFragment) {
		this.someoneStoryFragment = someoneStoryFragment;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NetworkHelper.checkNetworkState(someoneStoryFragment.getActivity());
		// Plays and opens the detail screen only when networkAvailable is set after the check.
		// Row 1 plays record 0 because of the minus-one offset.
		if(NetworkHelper.networkAvailable && position > 0) {
			someoneStoryFragment.playRecord(position - 1);
			someoneStoryFragment.openMinuteActivity();
		}
	}
}
