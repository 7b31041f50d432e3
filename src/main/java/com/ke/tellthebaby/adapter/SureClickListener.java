/*
 * Confirms a comment delete: it hands the comment to the adapter's PlayerCriticiListener, styles
 * the sure button as pressed, then closes the dialog.
 */
package com.ke.tellthebaby.adapter;

import android.graphics.Color;
import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.PlayerCritici;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class SureClickListener extends DebouncedClickListener {
	CriticismAdapter adapter;
	private final PlayerCritici criticism;

	SureClickListener(CriticismAdapter adapter, PlayerCritici criticism) {
		this.adapter = adapter;
		this.criticism = criticism;
	}

	@Override
	public void onDebouncedClick(View v) {
		// adapter.listener must be set first; sureView and dialog are those from the latest
		// showDeleteDialog call.
		adapter.listener.onSelected(criticism);// 点击确定删除
		adapter.sureView.setBackgroundResource(R.drawable.dialog_text_press);
		adapter.sureView.setTextColor(Color.WHITE);
		adapter.dialog.dismiss();
	}
}
