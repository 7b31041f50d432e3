/*
 * Holds the single text view of a category header row; BackMusicAdapter creates it for view type 0
 * and fills it with the header model's song name.
 */
package com.ke.tellthebaby.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class MusicTypeHolder extends ViewHolder {

	/** 该视图持有者对应的适配器 */
	final BackMusicAdapter adapter;

	/** 显示音乐种类名称 */
	public TextView musicType;

	public MusicTypeHolder(BackMusicAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;
		musicType = (TextView) v
				.findViewById(R.id.text_localbackmusic_musictype);
	}

}
