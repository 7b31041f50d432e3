/*
 * Listener attached to each story row's more button; it keeps the adapter it was created with.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

class StoryMoreClickListener implements View.OnClickListener {
	
	final StoryClassifyAdapter adapter;

	StoryMoreClickListener(StoryClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		
	}
	

}
