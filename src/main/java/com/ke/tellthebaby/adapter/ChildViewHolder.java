/*
 * Holds the name text and round cover image of one expandable-list child row, looked up once per
 * inflated view so rebinding avoids repeated findViewById calls.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;

class ChildViewHolder {

	final RecordExpandableAdapter adapter;
	TextView name;
	CustomRoundImageView cover;

	public ChildViewHolder(RecordExpandableAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.name = (TextView) convertView
				.findViewById(R.id.text_some_childname);

		this.cover = (CustomRoundImageView) convertView
				.findViewById(R.id.img_some_childcover);

	}

}
