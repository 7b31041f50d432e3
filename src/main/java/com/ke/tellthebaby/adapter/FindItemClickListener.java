/*
 * Routes a click on a discovery entry by its position: 0 opens HotParentActivity, 1 opens
 * EventActivity, 2 opens WannaHearMainActivity and 3 opens WebPageActivity; any other position
 * does nothing. The position is fixed when FindRecyclerAdapter binds the row, so it is the row
 * index, not a content id.
 */
package com.ke.tellthebaby.adapter;

import com.ke.tellthebaby.request.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.EventActivity;
import com.ke.tellthebaby.HotParentActivity;
import com.ke.tellthebaby.WannaHearMainActivity;
import com.ke.tellthebaby.WebPageActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class FindItemClickListener extends DebouncedClickListener {

	final FindRecyclerAdapter owner;
	private final int position;

	FindItemClickListener(FindRecyclerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		switch (position) {
		case 0:
			Intent intent1 = new Intent(owner.context, HotParentActivity.class);
			owner.context.startActivity(intent1);
			break;
		case 1:

			Intent targetIntent = new Intent(owner.context, EventActivity.class);
			owner.context.startActivity(targetIntent);

			break;
		case 2:
	
			Intent pointlIntent = new Intent(owner.context,
				WannaHearMainActivity.class);
			// Marks the launch with the extra fromActivity set to "discovery".
			pointlIntent.putExtra("fromActivity", "discovery");
			owner.context.startActivity(pointlIntent);

			break;
		case 3:
			// The page URL comes from the "web4" preference and falls back to the server's FAQ
			// page; the preferences handle is stored on the adapter's field.
			owner.preferences = owner.context
			.getSharedPreferences("ttb_sharepreference",
					Context.MODE_PRIVATE);
			Intent intent = new Intent();
			Bundle args = new Bundle();
			args.putString("url", owner.preferences.getString("web4",
					ApiRequests.server + "/bbt3.0/faq/faq.html"));
			args.putBoolean("isShare", false);
			intent.putExtras(args);
			intent.setClass(owner.context, WebPageActivity.class);
			owner.context.startActivity(intent);
			break;

		}
	}

	
}
