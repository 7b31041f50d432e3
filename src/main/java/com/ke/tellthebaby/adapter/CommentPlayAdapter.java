/*
 * Binds a record's CommentViewBean list to list_item_critici rows showing name, text, time and the
 * commenter's round avatar. The shared layout carries two buttons that this list hides. They are
 * hidden only when a row is first inflated, which is enough because recycled rows come from this
 * adapter. While the scrolling flag is set, avatar loads are skipped, so a fast fling does not
 * start a request for each passing row.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.CommentPlayActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.CommentViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of a record's comments: avatar, name, text and time.
 */
public class CommentPlayAdapter extends BaseAdapter {

	CommentPlayActivity activity;
	LayoutInflater inflater;
	List<CommentViewBean> comments;
	/**
	 * Starts false, so the first layout loads avatars.
	 */
	private boolean scrolling = false;

	public CommentPlayAdapter(CommentPlayActivity activity, List<CommentViewBean> comments) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.comments = comments;
	}

	/** While the list scrolls no avatars are fetched; stopping redraws the rows with them. */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
		if (!scrolling) {
			// Redrawing rebinds every visible row, which now loads the avatars skipped while
			// scrolling.
			notifyDataSetChanged();
		}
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_critici, parent, false);
			convertView.findViewById(R.id.Cr_PL_Btn).setVisibility(View.GONE);
			convertView.findViewById(R.id.Cr_SC_Btn).setVisibility(View.GONE);
		}
		CommentViewBean comment = comments.get(position);
		((TextView) convertView.findViewById(R.id.Cr_Name)).setText(comment.getuNickName());
		((TextView) convertView.findViewById(R.id.Cr_Content)).setText(comment.getcInfo());
		((TextView) convertView.findViewById(R.id.Cr_Time)).setText(comment.getcTime());
		// A row bound during scrolling keeps the avatar its recycled view last showed until the
		// next redraw.
		if (!scrolling) {
			ApiRequests.loadIconRoundImageAnimated(comment.getuHeadImageUrl(),
					(CustomRoundImageView) convertView.findViewById(R.id.Cr_Img), activity);
		}
		return convertView;
	}
}
