/*
 * On click, sends a local broadcast with action "com.ke.tellthebaby.DeletePosition" carrying the
 * bound index in the uri list as the int extra "position", then shows a loading dialog. The
 * position is fixed when the cell is bound.
 */
package com.ke.tellthebaby.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

class FeedbackDeleteListener extends DebouncedClickListener {

	final FeedbackAdapter owner;
	private final int position;

	FeedbackDeleteListener(FeedbackAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.ke.tellthebaby.DeletePosition");
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		intent.putExtras(bundle);
		owner.broadcastManager.sendBroadcast(intent);
		UiUtils.showLoadingDialog(owner.context, R.string.progress_message4);

	}

}
