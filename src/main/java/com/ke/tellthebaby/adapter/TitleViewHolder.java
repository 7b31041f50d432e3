/*
 * RecyclerView holder for an item view, with a field for its title text.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;
import android.widget.TextView;

class TitleViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	TextView titleView;

	public TitleViewHolder(View v) {
		super(v);
	}
}
