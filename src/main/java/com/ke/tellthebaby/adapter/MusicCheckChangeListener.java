/*
 * Per-row checkbox listener created by BackMusicAdapter2.getView. It stores each change under its
 * own position in the adapter's checkedStates and can bounce the row's box.
 */
package com.ke.tellthebaby.adapter;

import android.widget.CompoundButton;

class MusicCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    private final MusicViewHolder holder;
	final BackMusicAdapter2 adapter;

    MusicCheckChangeListener(final BackMusicAdapter2 adapter,final int position, final MusicViewHolder holder) {
    	this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The animation plays when the stored state is false, or when the key is
        // absent.
        if (!adapter.checkedStates.get(position)
                || adapter.checkedStates.indexOfKey(position) < 0) {
        	adapter.playBounceAnimation(holder.selectBox);
        }

        adapter.checkedStates.put(position, isChecked);
    }
}
