/*
 * Caches a song row's name text and checkbox, and is stored as the row view's tag by
 * BackMusicAdapter2.
 */
package com.ke.tellthebaby.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class MusicViewHolder {
	public TextView songNameText;
	public CheckBox selectBox;
}
