/*
 * Long-press handler that asks the fragment to confirm deleting the pressed item.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

/**
 * 故事项长按监听
 * 
 */
class RecordStoryLongClickListener implements OnItemLongClickListener {

	final RecordStoryFragment fragment;

	RecordStoryLongClickListener(RecordStoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.confirmDelete(position);
		// Returning false reports the long press to the AdapterView as not consumed.
		return false;
	}
}
