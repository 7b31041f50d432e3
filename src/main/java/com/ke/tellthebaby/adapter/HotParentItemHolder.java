/*
 * Caches the five views of one popular-parent list row; HotParentAdapter stores it as the row
 * view's tag.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class HotParentItemHolder {

	/** 用户头像 */
	CustomRoundImageView avatar;

	/** 用户昵称 */
	TextView nickname;

	/** 用户宝宝信息 */
	TextView babyInfo;

	/** 关注按钮 */
	TextView focusButton;

	/** 关注的人数 */
	TextView fansCount;

}
