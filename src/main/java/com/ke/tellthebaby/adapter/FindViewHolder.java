/*
 * Holds one discovery row's views. The round image, heading, summary and image container are
 * looked up once when the holder is created, so every later bind reuses them. The container is the
 * view where FindRecyclerAdapter attaches the click listener.
 */
package com.ke.tellthebaby.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;

public class FindViewHolder extends ViewHolder {
	  public CustomRoundImageView imageView;
	    public TextView titleView;
	    public TextView summaryView;
	    public FrameLayout container;

	    public FindViewHolder(View itemView) {
	        super(itemView);
	        imageView = (CustomRoundImageView) itemView.findViewById(R.id.img_dicovery_findupimg);
	        titleView = (TextView) itemView.findViewById(R.id.text_dicovery_findupheading);
	        summaryView = (TextView) itemView.findViewById(R.id.text_dicovery_findupsubhead);
	        container = (FrameLayout) itemView.findViewById(R.id.frame_dicovery_imgcontainer);
	        
	    }

}
