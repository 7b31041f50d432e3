/*
 * Opens EventApplyActivity from any row of the fragment's list with a custom enter and exit
 * animation, then calls the fragment's initErrorViews. The clicked position and id are ignored, so
 * every row leads to the same screen.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ke.tellthebaby.EventApplyActivity;
import com.ke.tellthebaby.R;

class ActivityStopItemClickListener2 implements OnItemClickListener {


	final ActivityStopFragment activityStopFragment;



	ActivityStopItemClickListener2(ActivityStopFragment activityStopFragment) {
		this.activityStopFragment = activityStopFragment;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activityStopFragment.getActivity(), EventApplyActivity.class);
		activityStopFragment.getActivity().startActivity(intent);
		// overridePendingTransition must follow startActivity directly to replace the default
		// transition for this launch.
		activityStopFragment.getActivity().overridePendingTransition(R.anim.towards_down, R.anim.towards_player);
		activityStopFragment.initErrorViews();
	}
}
