/*
 * Builds the minute detail screen: onCreateView inflates the layout and passes it to initViews,
 * which looks up the comment count label, story cover, avatar, nickname, like button and comment
 * button. The count label is filled once from the shared NetworkHelper.commentCount when the view
 * is created. The like button gets a MinuteNoOpClickListener and the comment button a
 * MinuteCriticismClickListener, both built with this fragment.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.util.NetworkHelper;

public class MinuteFragment extends Fragment{

	View rootView;
	TextView criticismNum;
	CustomRoundImageView storyCover;
	CustomRoundImageView headImage;
	TextView nickName;
	ImageButton likeButton;
	ImageButton commentButton;
	

	
	public void initViews(View rootView){

		// 点评数
		criticismNum = (TextView) rootView.findViewById(R.id.CriticismNum);
		// The count is read once here, so a later change to NetworkHelper.commentCount is not
		// shown until the view is created again.
		criticismNum.setText(NetworkHelper.commentCount+"");

		// 故事封面
		storyCover = (CustomRoundImageView) rootView.findViewById(R.id.Min_sStoryCover);

		// 头像
		headImage = (CustomRoundImageView) rootView.findViewById(R.id.Min_uHeadImg);

		// 用户昵称
		nickName = (TextView) rootView.findViewById(R.id.Min_uNickName);

		// 点赞按钮
		likeButton = (ImageButton) rootView.findViewById(R.id.like_btn);

		// 评论按钮
		commentButton = (ImageButton) rootView.findViewById(R.id.pl_btn);

		// 设置按钮监听
		likeButton.setOnClickListener(new MinuteNoOpClickListener(this));
		commentButton.setOnClickListener(new MinuteCriticismClickListener(this));

	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container;
		// initViews must run after this, since every lookup goes through rootView.
		rootView = inflater.inflate(R.layout.fragment_minute, container, false);
		initViews(rootView);
		return rootView;
	}


}
