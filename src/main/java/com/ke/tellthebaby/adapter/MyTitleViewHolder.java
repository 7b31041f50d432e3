/*
 * Caches a title cell's round icon view and the adapter that created it, and is kept as the grid
 * cell's tag.
 */
package com.ke.tellthebaby.adapter;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class MyTitleViewHolder {
	CustomRoundImageView icon; 
	final MyTitleAdapter adapter;  
	  
    public MyTitleViewHolder(MyTitleAdapter adapter) {  
        this.adapter = adapter;  
    }  
}
