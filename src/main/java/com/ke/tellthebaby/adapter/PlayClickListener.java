/*
 * Reports a tap on a song row's play button to the adapter's actionListener, which must be set
 * before any tap.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final MusicInfoHolder holder;

	PlayClickListener(MusicInfoHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The first tap passes true and clears autoPlay; later taps pass false unless something
		// sets autoPlay back to true.
		if(holder.adapter.autoPlay){
			holder.adapter.actionListener.onPlayStateChanged(holder.getAdapterPosition(), holder.adapter.autoPlay);
			holder.adapter.autoPlay = false;
		}else {
			holder.adapter.actionListener.onPlayStateChanged(holder.getAdapterPosition(), holder.adapter.autoPlay);
		}
	}
}
