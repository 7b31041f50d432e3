/*
 * Lays out background-music titles as equal cells, five per screen width, and marks the one at
 * index selected with a filled background and white text. Each bind attaches an ItemClickListener
 * carrying this adapter and the row index. That happens only once a listener has been set through
 * setListener, so setListener has to come before the binds that should be clickable.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.model.BackMusicModel;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BackMusicPopAdapter extends RecyclerView.Adapter {
	public OnItemClickListener listener;
	
	/** 当前选定项 */
	private int selected = 1;
	
	private Context context;
	
	private List<BackMusicModel> songs = new ArrayList<BackMusicModel>();
	
	private LayoutInflater inflater;
	
	public BackMusicPopAdapter(LayoutInflater inflater, List<BackMusicModel> songs, Context context) {
		this.inflater = inflater;
		this.songs = songs;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return this.songs.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return this.createHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		this.bindHolder((TitleViewHolder) viewHolder, i);
	}
	
	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public TitleViewHolder createHolder(ViewGroup viewGroup, int viewType) {
		View inflate = this.inflater.inflate(R.layout.recycler_item_backmusic, viewGroup, false);
		TitleViewHolder holder = new TitleViewHolder(inflate);
		holder.titleView = (TextView) inflate.findViewById(R.id.text_recordpop_backmusiclist);
		ViewGroup.LayoutParams layoutParams = holder.titleView.getLayoutParams();
		// Width is a fifth of the screen minus 10 pixels and height is half of that. On a
		// 1080-pixel screen this gives (1080 - 10) / 5 = 214 wide and 107 high, in integer pixels.
		layoutParams.width = (UiUtils.getScreenWidth(context) - 10) / 5;
		layoutParams.height = layoutParams.width / 2;
		holder.titleView.setPadding(5, 5, 5, 5);
		holder.titleView.setLayoutParams(layoutParams);
		return holder;
	}

	public void bindHolder(TitleViewHolder titleViewHolder, int index) {
		titleViewHolder.titleView.setText(this.songs.get(index).getSongName());
		// Both branches set background and text color because a recycled cell may still carry the
		// other style.
		if (getSelected() == index) {
			titleViewHolder.titleView
					.setBackgroundResource(R.drawable.shape_backmusic_selected);
			titleViewHolder.titleView.setTextColor(0xFFFFFFFF);
		} else {
			titleViewHolder.titleView
					.setBackgroundResource(R.drawable.shape_back_musiclist);
			titleViewHolder.titleView.setTextColor(0xFF000000);
		}
		if(this.listener != null) {
			titleViewHolder.titleView.setOnClickListener(new ItemClickListener(this,index));
		}
		return;
	}

	public int getSelected() {
		return this.selected;
	}

	/**
	 * Changes only the field; rows redraw with the new highlight after the caller notifies the
	 * adapter.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}
}
