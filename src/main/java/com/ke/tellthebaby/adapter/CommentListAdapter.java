/*
 * Binds each CommentQueryViewBean to a recycled list_item_newcomm row. The row shows four texts
 * (commenter nickname, comment text, time and story name) and two round images loaded by
 * ApiRequests (the commenter's avatar and the story cover). The activity supplies the inflater and
 * serves as the context for the animated avatar load. Every field is set on every call, so
 * recycled rows carry no stale content.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.CommentListActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of comments in a time range: who wrote what and when, on which story.
 */
public class CommentListAdapter extends BaseAdapter {

	CommentListActivity activity;
	LayoutInflater inflater;
	List<CommentQueryViewBean> comments;

	public CommentListAdapter(CommentListActivity activity, List<CommentQueryViewBean> comments) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated with attachToRoot false because the list view attaches the row itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_newcomm, parent, false);
		}
		CommentQueryViewBean comment = comments.get(position);
		((TextView) convertView.findViewById(R.id.text_newcomm_username)).setText(comment.getuNickName());
		((TextView) convertView.findViewById(R.id.text_newcomm_usercomm)).setText(comment.getcInfo());
		((TextView) convertView.findViewById(R.id.text_newcomm_time)).setText(comment.getcTime());
		((TextView) convertView.findViewById(R.id.text_newcomm_storyname)).setText(comment.getsName());
		// The avatar uses the animated icon loader, which needs the activity; the story cover
		// below uses the placeholder loader, which takes only the view.
		ApiRequests.loadIconRoundImageAnimated(comment.getuHeadImageUrl(),
				(CustomRoundImageView) convertView.findViewById(R.id.img_newcomm_head), activity);
		ApiRequests.loadPlaceholderRoundImage(comment.getsStoryCover(),
				(CustomRoundImageView) convertView.findViewById(R.id.img_newcomm_storycover));
		return convertView;
	}
}
