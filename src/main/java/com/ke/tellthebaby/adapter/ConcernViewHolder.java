/*
 * Holds the nickname and avatar views of one concern row, so that ConcernAdapter can rebind a
 * recycled row without looking up its children again.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class ConcernViewHolder {
	final ConcernAdapter adapter;
    TextView nickName;
    CustomRoundImageView headImage;
    public ConcernViewHolder(ConcernAdapter adapter){
    	this.adapter = adapter;
    }
}
