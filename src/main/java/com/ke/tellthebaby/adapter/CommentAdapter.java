/*
 * Renders comment rows showing the commenter's avatar, a story cover, the nickname, the comment
 * text, the time, the story name and one action icon. Images go through ApiRequests, using the
 * animated loaders while loadWithContext is true and the plain loaders otherwise, so a caller can
 * switch the flag while the list scrolls. showInform, fixed in the constructor, decides whether
 * the icon hands the comment to ReplyCommentClickListener or the row position to
 * CommentPositionClickListener.
 */
package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * 评论
	 */
	private List<CommentQueryViewBean> comments = new ArrayList<CommentQueryViewBean>();
	/**
	 * While true, rows use the animated loaders, which take the context. Calling
	 * setLoadWithContext(false) switches rows bound afterwards to the plain loaders.
	 */
	private boolean loadWithContext = true;// 默认加载动画
	/**
	 * true gives the inform_replay icon with a reply handler; false gives the delete_replay icon
	 * with a position-based handler.
	 */
	private boolean showInform = true;
	/**
	 * 上下文
	 */
	Context context;
	PositionClickCallback actionListener;

	public CommentAdapter(Context context,
			List<CommentQueryViewBean> comments,boolean informFlag) {
		this.context = context;
		this.comments = comments;
		this.showInform = informFlag;
	}

	public void setActionListener(PositionClickCallback actionListener) {
		this.actionListener = actionListener;
	}

	public void setLoadWithContext(boolean loadWithContext) {
		this.loadWithContext = loadWithContext;
	}

	/**
	 * Called by the scroll listener under its name for the loader flag.
	 */
	public void setCustomLoader(boolean b) {
		setLoadWithContext(b);
	}

	/**
	 * 返回数据集合的总数
	 */
	@Override
	public int getCount() {
		return this.comments.size();
	}

	/**
	 * 返回当前下标的数据对象
	 */
	@Override
	public Object getItem(int index) {
		return this.comments.get(index);
	}

	/**
	 * 返回当前下标
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		CommentQueryViewBean entity = this.comments.get(pos);
		// 申明对象进行优化查询:ViewHolder
		ListItemHolder holder = null;
		if (convertView == null) {
			// 初始化ViewHolder
			holder = new ListItemHolder();
			// Passing parent with attachToRoot false lets the row take its layout params from the
			// list without being added to it here.
			convertView = inflater.inflate(R.layout.list_item_newcomm, parent,
					false);
			// 查找控件，并保存到viewholder对象当中
			holder.avatarView = (CustomRoundImageView) convertView
					.findViewById(R.id.img_newcomm_head);
			// Holder fields are bound by view id rather than by their labels. headImageView shows
			// the story cover, praiseView the comment text, titleView the time, timeView the story
			// name, and sexIconView the action icon.
			holder.headImageView = (CustomRoundImageView) convertView
					.findViewById(R.id.img_newcomm_storycover);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.text_newcomm_username);
			holder.praiseView = (TextView) convertView
					.findViewById(R.id.text_newcomm_usercomm);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.text_newcomm_time);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.text_newcomm_storyname);

			holder.sexIconView = (ImageView) convertView
					.findViewById(R.id.inform_reply);
			holder.sexIconView.setTag(pos);

			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}

		// The flag is read on every bind, so a change affects only rows bound after it.
		if (loadWithContext) {
			ApiRequests.loadIconRoundImageAnimated(entity.getuHeadImageUrl(),
					holder.avatarView, this.context);
			ApiRequests.loadRoundImageAnimated(entity.getsStoryCover(),
					holder.headImageView, this.context);
		} else {
			ApiRequests.loadRoundImage(entity.getuHeadImageUrl(),
					holder.avatarView);
			ApiRequests.loadPlaceholderRoundImage(entity.getsStoryCover(),
					holder.headImageView);
		}
		// Background and click listener are set on every bind, so a recycled row never keeps the
		// previous comment's icon or handler.
		if(showInform){
			holder.sexIconView.setBackgroundResource(R.drawable.inform_replay);
			holder.sexIconView.setOnClickListener(new ReplyCommentClickListener(this,entity));
		}else{
			holder.sexIconView.setBackgroundResource(R.drawable.delete_replay);
			holder.sexIconView.setOnClickListener(new CommentPositionClickListener(this,pos));
		}
		holder.nameView.setText(entity.getuNickName());
		// A non-empty touId marks a reply. For example, touName "mom" and cInfo "hi" display as
		// "@mom hi", while an empty touId shows the text alone.
		if (entity.getTouId().equals("")
				|| String.valueOf(entity.getTouId()).length() == 0) {
			holder.praiseView.setText(entity.getcInfo());
		} else {
			holder.praiseView.setText("@" + entity.getTouName() + " "
					+ entity.getcInfo());
		}
		holder.titleView.setText(entity.getcTime());
		holder.timeView.setText(entity.getsName());
		return convertView;
	}

}
