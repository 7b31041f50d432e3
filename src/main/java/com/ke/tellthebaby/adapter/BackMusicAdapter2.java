/*
 * Lists background-music songs with one checkbox per row and records which rows are ticked, keyed
 * by list position, in checkedStates. The constructor seeds a false entry for each position.
 * getView rebinds a recycled row, attaches a fresh MusicCheckChangeListener and then restores the
 * box from checkedStates. The listener writes each change back into checkedStates and can play the
 * bounce. getCheckedPositions reads the same map to report the ticked rows.
 */
package com.ke.tellthebaby.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.model.BackMusicModel;

import java.util.ArrayList;
import java.util.List;

public class BackMusicAdapter2 extends BaseAdapter{

	/**
	 * Keys are list indexes, not song identities, so an entry belongs to whatever song sits at
	 * that index.
	 */
	public SparseBooleanArray checkedStates = new SparseBooleanArray();
	private List<BackMusicModel> songs = new ArrayList<>();
	public boolean selectable = false;
	protected LayoutInflater inflater;
	
	public BackMusicAdapter2(Context context,List<BackMusicModel> songs){
		// The caller's list is kept by reference, so getCount and getView see any later changes
		// made to that list.
		this.songs = songs;
		this.inflater = LayoutInflater.from(context);
		// Seeds an explicit false per position, e.g. three songs give keys 0, 1 and 2, all
		// unchecked.
		for (int i = 0; i < songs.size(); i++) {
			checkedStates.put(i, false);
        }
	}
	
	/**
	 * Scales X and Y together through 14 keyframes, from 0.5 up to 1.3 and back down to 1.0, in
	 * 150 ms, so the view ends at its normal size.
	 */
	final void playBounceAnimation(View view) {
        float[] scaleValues =
                {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleValues);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleValues);
        AnimatorSet bounceAnimatorSet = new AnimatorSet();
        bounceAnimatorSet.playTogether(animatorX, animatorY);
        bounceAnimatorSet.setDuration(150);
        bounceAnimatorSet.start();
    }
	
	/**
	 * SparseBooleanArray keeps its keys sorted, so the result is in ascending position order, e.g.
	 * {0:false, 1:true, 2:true} yields [1, 2]. An empty adapter yields an empty list.
	 */
	public List<Integer> getCheckedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                positions.add(checkedStates.keyAt(i));
            }
        }
        return positions;
    }
	
	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicViewHolder viewHolder = null;
		
		BackMusicModel musics = songs.get(position);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_musics, null);
			
			viewHolder = new MusicViewHolder();
			viewHolder.songNameText = (TextView) convertView.findViewById(R.id.text_musics_name);
			viewHolder.selectBox  = (CheckBox) convertView.findViewById(R.id.box_musics_select);
			convertView.setTag(viewHolder);
		} else {
            viewHolder = (MusicViewHolder) convertView.getTag();
        }
		
		viewHolder.songNameText.setText(musics.getSongName());
		// The listener is replaced before setChecked. When a recycled box is restored, any change
		// it fires is then written under this row's position and not under the row the view showed
		// before.
		viewHolder.selectBox.setOnCheckedChangeListener(new MusicCheckChangeListener(this,position,viewHolder));
		// setChecked only fires the listener when the box's state actually changes. The listener
		// then stores that same value back, so the map is left unchanged.
		viewHolder.selectBox.setChecked(checkedStates.get(position));
		return convertView;
	}

}
