/*
 * Caches the name TextView and delete button of one play-list row, stored as the row's tag by
 * PlayerListAdapter.
 */
package com.ke.tellthebaby.adapter;

import android.widget.Button;
import android.widget.TextView;

public class PlayerListHolder {

    final PlayerListAdapter adapter;

    public PlayerListHolder(PlayerListAdapter playerListAdapter) {
        this.adapter = playerListAdapter;
    }

    TextView nameView;
    Button playButton;

}
