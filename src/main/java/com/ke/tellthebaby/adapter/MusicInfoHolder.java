/*
 * Holds the views of one song row in BackMusicAdapter and wires its play and add buttons once,
 * when the holder is created. The listeners keep this holder rather than a position and read
 * getAdapterPosition at tap time, so they stay correct when RecyclerView rebinds the holder to
 * another song.
 */
package com.ke.tellthebaby.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class MusicInfoHolder extends ViewHolder {

	/** 该视图持有者对应的适配器 */
	final BackMusicAdapter adapter;

	/** 显示歌曲名称 */
	public TextView songName;

	/** 显示歌手名 */
	public TextView singerName;

	/** 显示专辑名称 */
	public TextView albumName;

	/** 试听音乐 */
	public ImageView playButton;

	/** 添加音乐 */
	public ImageView addButton;

	public MusicInfoHolder(BackMusicAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;
		songName = (TextView) v
				.findViewById(R.id.text_localbackmusic_songname);
		singerName = (TextView) v
				.findViewById(R.id.text_localbackmusic_singname);
		albumName = (TextView) v
				.findViewById(R.id.text_localbackmusic_albumname);
		playButton = (ImageView) v.findViewById(R.id.img_localbackmusic_play);
		playButton.setOnClickListener(new PlayClickListener(this));
		addButton = (ImageView) v.findViewById(R.id.img_localbackmusic_add);
		addButton.setOnClickListener(new AddMusicClickListener(this));
	}
}
