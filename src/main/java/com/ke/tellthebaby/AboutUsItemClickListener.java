package com.ke.tellthebaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Row clicks of the about-us list; the rows are those of aboutusArray, as in SettingActivity.
 */
class AboutUsItemClickListener implements AdapterView.OnItemClickListener {
	final AboutUsActivity activity;

	AboutUsItemClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// 0 and 1 open the stored web pages "web2" and "web5"; without them the page gets
		// defaultText ("null"), for which WebPageActivity asks the server for the address.
		// 2 opens feedback.
		String key = pos == 0 ? "web2" : "web5";
		switch (pos) {
		case 0:
		case 1: {
			Bundle bundle = new Bundle();
			bundle.putString("url", activity.getSharedPreferences("ttb_sharepreference",
					Context.MODE_PRIVATE).getString(key, activity.defaultText));
			Intent intent = new Intent(activity, WebPageActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		}
		case 2:
			activity.startActivity(new Intent(activity, FeedBackActivity.class));
			break;
		}
	}
}
