/*
 * Caches one criticism row's avatar, name, time and summary views and its like and share buttons,
 * and keeps a final reference to the CriticismAdapter that built it.
 */
package com.ke.tellthebaby.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class CriticiViewHolder {
	
	  final CriticismAdapter owner;
	
	  public CriticiViewHolder(CriticismAdapter owner) {
		this.owner = owner;
	}

		CustomRoundImageView avatarView;
	    TextView nameView;
	    TextView timeView;
	    TextView summaryView;
	    Button likeButton;
	    Button shareButton;

}
