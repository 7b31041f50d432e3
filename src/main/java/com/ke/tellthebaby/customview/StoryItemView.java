/*
 * Turns an AdModel home item into a story row. It inflates list_item_story1 when no row is
 * recycled, puts the ad's content into the name text and loads the ad's image URL into the round
 * cover through ApiRequests, with a placeholder.
 */
package com.ke.tellthebaby.customview;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.model.AdModel;
import com.ke.tellthebaby.request.ApiRequests;

/**
 * Draws an AdModel as a story row: its cover and its text.
 */
public class StoryItemView implements ViewProvider
{
	@Override
	public View getView(HomeItem item, View convertView, ViewGroup parent,
			LayoutInflater inflater, DisplayMetrics metrics)
	{
		// A recycled row is reused as is, so it must have been inflated from this layout for the
		// id lookups below to find their views.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_story1, parent, false);
		}
		// Any HomeItem that is not an AdModel makes this cast throw ClassCastException.
		AdModel ad = (AdModel) item;
		((TextView) convertView.findViewById(R.id.text_story_name)).setText(ad.getAdContent());
		ApiRequests.loadPlaceholderRoundImage(ad.getAdImgUrl(),
				(CustomRoundImageView) convertView.findViewById(R.id.img_story_cover1));
		return convertView;
	}
}
