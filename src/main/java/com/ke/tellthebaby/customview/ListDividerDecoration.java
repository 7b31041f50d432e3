package com.ke.tellthebaby.customview;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider between the rows of a RecyclerView; orientation 0 horizontal,
 * 1 vertical.
 */
public class ListDividerDecoration extends DividerItemDecoration {

	public ListDividerDecoration(Context context, int orientation) {
		super(context, orientation);
	}
}
