/*
 * Debounced handler that opens the adapter's delete confirmation for the one comment captured when
 * its row was bound.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.bean.PlayerCritici;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class DeleteClickListener extends DebouncedClickListener {
	CriticismAdapter adapter;
	private final PlayerCritici criticism;

	DeleteClickListener(CriticismAdapter adapter, PlayerCritici criticism) {
		this.adapter = adapter;
		this.criticism = criticism;
	}

	@Override
	public void onDebouncedClick(View v) {
		adapter.showDeleteDialog(criticism);
	}
}
