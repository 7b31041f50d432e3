/*
 * Starts a reply by passing the row position and the comment author's nickname, both captured at
 * bind time, to CriticismActivity's static startReply.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.CriticismActivity;

class ReplyClickListener implements View.OnClickListener {
	CriticismAdapter adapter;
	private final int position;
	private final String nickName;

	ReplyClickListener(CriticismAdapter adapter, int position, String nickName) {
		this.adapter = adapter;
		this.position = position;
		this.nickName = nickName;
	}
	
	@Override
	public void onClick(View v) {
		CriticismActivity.startReply(position, nickName);
	}
}
