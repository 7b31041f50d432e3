/*
 * Click handler for a prop row's preview button: it puts the prop's chId into an Intent as the
 * BabychId extra and starts ChooseStoryActivity through the owning adapter's context.
 */
package com.ke.tellthebaby.adapter;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.ChooseStoryActivity;
import com.ke.tellthebaby.CreditsActivity;
import com.ke.tellthebaby.bean.PropBean;

class PropButtonListener implements View.OnClickListener {

	final PropAdapter adapter;
	private final PropBean bean;

	PropButtonListener(PropAdapter adapter, PropBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("BabychId", bean.getChId());
		intent.setClass(adapter.context, ChooseStoryActivity.class);
		new CreditsActivity().closeActivity();
		adapter.context.startActivity(intent);
	}

}
