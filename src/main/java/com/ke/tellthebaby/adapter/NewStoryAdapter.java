/*
 * Binds a list of NewStoryViewBean items to list rows. Each row shows a story name above a
 * smaller, recoloured album name, plus a round cover image. Rows are recycled through a
 * NewStoryViewHolder stored as the view's plain tag. The cacheImages flag, flipped by
 * setLoadPaused, decides which ApiRequests loader fills the cover on each bind.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class NewStoryAdapter extends BaseAdapter {

	private List<NewStoryViewBean> newStories = new ArrayList<NewStoryViewBean>();
	private boolean cacheImages = true;
	public Context context;

	public NewStoryAdapter(Context context, List<NewStoryViewBean> newStories) {
		this.context = context;
		this.newStories = newStories;
	}

	public void setCacheImages(boolean cacheImages) {
		this.cacheImages = cacheImages;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setLoadPaused(boolean b) {
		// Passing true stores false in cacheImages, so later getView calls take the
		// loadPlaceholderRoundImage branch; passing false brings back the animated loader.
		setCacheImages(!b);
	}

	public int getCount() {
		return newStories.size();
	}

	public Object getItem(int position) {
		return newStories.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		NewStoryViewBean newStoryViewBean = newStories.get(position);

		NewStoryViewHolder vh;
		if (convertView == null) {
			vh = new NewStoryViewHolder();
			convertView = inflater.inflate(R.layout.list_item_story1, null);

			vh.cover = (CustomRoundImageView) convertView
					.findViewById(R.id.img_story_cover1);
			vh.name = (TextView) convertView.findViewById(R.id.text_story_name);
			// The holder is kept in the untagged slot, so the else branch must read it with
			// getTag() and no key.
			convertView.setTag(vh);
		} else {
			vh = (NewStoryViewHolder) convertView.getTag();
		}

		// setText replaces the whole text before the two appends below, so a recycled row never
		// keeps the previous album line; for name A and album B the result is A, a newline, then
		// B.
		vh.name.setText(newStoryViewBean.getsName());

		// 展示专辑名称
		SpannableString ss = new SpannableString(
				newStoryViewBean.getAlbName());
		ss.setSpan(new RelativeSizeSpan(0.7f), 0,
				newStoryViewBean.getAlbName().length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小

		ss.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.color_listitem_word)), 0,
				newStoryViewBean.getAlbName().length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


		vh.name.append("\n");
		vh.name.append(ss);

		// 展示图片.
		if (this.cacheImages) {
			ApiRequests.loadRoundImageAnimated(
					newStoryViewBean.getsStoryCover(), vh.cover, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(
					newStoryViewBean.getsStoryCover(), vh.cover);
		}

		return convertView;
	}
}
