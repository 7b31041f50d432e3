/*
 * Looks up the views of one popular-parent card once, when RecyclerView creates the holder, so
 * binds only set content. itemLayout is cast to LinearLayout, so the layout's
 * linear_hotparent_recy view must be one. HotParentRecyclerAdapter sizes that view and makes it
 * the card's click target.
 */
package com.ke.tellthebaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;

public class HotParentRecyclerHolder extends RecyclerView.ViewHolder {

	/** 用户头像 */
	public CustomRoundImageView avatar;

	/** 用户昵称 */
	public TextView nickname;

	/** 用户宝宝信息 */
	public TextView babyInfo;

	/** 关注按钮 */
	public TextView focusButton;

	/** 关注的人数 */
	public TextView fansCount;

	/** 布局 */
	public LinearLayout itemLayout;

	public HotParentRecyclerHolder(View v) {
		super(v);
		avatar = (CustomRoundImageView) v.findViewById(R.id.img_hotparent_heading);
		nickname = (TextView) v.findViewById(R.id.text_hotparent_nickname);
		babyInfo = (TextView) v.findViewById(R.id.text_hotparent_baby);
		focusButton = (TextView) v.findViewById(R.id.text_hotparent_tofocus);
		fansCount = (TextView) v.findViewById(R.id.text_hotparent_fans);
		itemLayout = (LinearLayout) v.findViewById(R.id.linear_hotparent_recy);
	}
}
