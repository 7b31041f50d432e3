/*
 * Toggles whether the song at a music row's current adapter position is added, on each tap of its
 * add button. It tells BackMusicManager the new state, swaps the icon and flips the model's show
 * flag, so later binds in BackMusicAdapter draw the same icon.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.BackMusicManager;

class AddMusicClickListener implements View.OnClickListener {

	final MusicInfoHolder holder;

	AddMusicClickListener(MusicInfoHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.adapter.songs.get(holder.getAdapterPosition()).isShow()) {
			// A show flag of true means the song is added, so this tap removes it and passes 0;
			// the else branch adds it with 1 and the deletemusic icon.
			BackMusicManager.updateMusicPath(holder.adapter.context,
					holder.adapter.songs.get(holder.getAdapterPosition()).getSongName(), 0);
			holder.addButton.setImageResource(R.drawable.addmusic);
			holder.adapter.songs.get(holder.getAdapterPosition()).setShow(false);
		} else {
			BackMusicManager.updateMusicPath(holder.adapter.context,
					holder.adapter.songs.get(holder.getAdapterPosition()).getSongName(), 1);
			holder.addButton.setImageResource(R.drawable.deletemusic);
			holder.adapter.songs.get(holder.getAdapterPosition()).setShow(true);
		}
	}
}
