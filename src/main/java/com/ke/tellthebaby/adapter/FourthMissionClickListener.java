/*
 * Click handler for the fourth mission row's button. It passes position 3 to
 * MissionAdapter.onMissionAction, which opens MessageActivity with the query time range.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

class FourthMissionClickListener implements View.OnClickListener {
    private final int position;
	final MissionAdapter adapter;

    FourthMissionClickListener(final MissionAdapter adapter,final int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onMissionAction(position);
    }
}
