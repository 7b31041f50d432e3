/*
 * Caches the picture view and delete button of one feedback grid cell.
 */
package com.ke.tellthebaby.adapter;

import android.widget.ImageView;

class FeedbackViewHolder {
	ImageView imageView;
	ImageView deleteButton;
}
