/*
 * Caches an event row's text views, cover, state badge and type icon, with a final link to the
 * EventAdapter that created it.
 */
package com.ke.tellthebaby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class EventViewHolder {
	  final EventAdapter owner;

	  public EventViewHolder(EventAdapter owner) {
		this.owner = owner;
	}

		  TextView nameView;
		  TextView timeView;
		  TextView typeView;
		
		  CustomRoundImageView coverView;
		  CustomRoundImageView stateView;
		  ImageView iconView;

}
