/*
 * Feeds a RecyclerView a mixed list of background-music entries, where each model's getModelType
 * picks the row. Type 0 is a category header bound to MusicTypeHolder, and type 1 is a song row
 * bound to MusicInfoHolder. Song rows show an add or delete icon from the model's show flag, and
 * the row at playingIndex shows a pause icon. Holders receive this adapter so their click
 * listeners can reach the shared songs list, context, actionListener and autoPlay flag.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.model.BackMusicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的自定义Adapter，播放音乐
 * 
 */
public class BackMusicAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;

	BackMusicActionListener actionListener;

	/**
	 * Held by reference; AddMusicClickListener flips the show flags on its items directly.
	 */
	List<BackMusicModel> songs = new ArrayList<BackMusicModel>();

	/** 正在试听的条目位置 */
	private int playingIndex = -1;
	
	/**
	 * Starts true; PlayClickListener reads it and clears it after the first play tap.
	 */
	boolean autoPlay;

	public BackMusicAdapter(Context c, List<BackMusicModel> songs) {
		this.autoPlay = true;
		this.songs = songs;
		context = c;
	}

	@Override
	public int getItemCount() {
		return songs.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		switch (getItemViewType(position)) {
		case 0:
			MusicTypeHolder typeHolder = (MusicTypeHolder) viewHolder;
			typeHolder.musicType.setText(songs.get(position).getSongName());
			break;
		case 1:
			MusicInfoHolder infoHolder = (MusicInfoHolder) viewHolder;
			infoHolder.songName.setText(songs.get(position).getSongName());
			infoHolder.singerName.setText("<"+songs.get(position).getSingName()+">");
			infoHolder.albumName.setText("<"+songs.get(position).getAlbumName()+">");
			if (songs.get(position).isShow()) {
				infoHolder.addButton.setImageResource(R.drawable.deletemusic);
			}else {
				infoHolder.addButton.setImageResource(R.drawable.addmusic);
			}
			// Only the row at playingIndex shows the pause icon, and -1 matches no row.
			// setPlayingIndex does not redraw, so the caller must notify the adapter.
			if (playingIndex == position) {
				infoHolder.playButton.setImageResource(R.drawable.audition_pause);
			} else {
				infoHolder.playButton.setImageResource(R.drawable.audition);
			}
			break;
		}
	}
	
	public void setActionListener(BackMusicActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setSongs(List<BackMusicModel> songs) {
		this.songs = songs;
	}


	@Override
	public int getItemViewType(int position) {
		return songs.get(position).getModelType();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		ViewHolder holder = null;
		View view;
		// Only types 0 and 1 create a holder; any other type returns null.
		switch (type) {
		case 0:
			view = LayoutInflater.from(context).inflate(
					R.layout.recycler_item_musictype, parent, false);
			holder = new MusicTypeHolder(this,view);
			break;
		case 1:
			view = LayoutInflater.from(context).inflate(
					R.layout.recycler_item_musicinfo, parent, false);
			holder = new MusicInfoHolder(this,view);
			break;
		}
		return holder;
	}

	public void setPlayingIndex(int index) {
		this.playingIndex = index;
	}
}
