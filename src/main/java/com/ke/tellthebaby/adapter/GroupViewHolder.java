/*
 * Caches the title TextView of one expandable-list group row so RecordExpandableAdapter can rebind
 * recycled group views without searching again.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.R;

class GroupViewHolder {

	final RecordExpandableAdapter adapter;
	TextView title;

	public GroupViewHolder(RecordExpandableAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.title = (TextView) convertView.findViewById(R.id.text_some_groupname);
	}

}
