/*
 * Caches a fan row's nickname view and round avatar view, with a final reference to the
 * FansAdapter that built it.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class FansViewHolder {
	  final FansAdapter owner;

	  public FansViewHolder(FansAdapter owner) {
		this.owner = owner;
	}

		  TextView nickNameView;
		  CustomRoundImageView avatarView;
		
 
}
