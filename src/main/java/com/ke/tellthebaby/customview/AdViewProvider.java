/*
 * A ViewProvider that draws an AdModel in the story grid's cell layout: the ad name goes in the
 * title and the image is loaded through loadAdImage into the round image view.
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
 * Draws an AdModel as its image above its name.
 */
public class AdViewProvider implements ViewProvider
{
	@Override
	public View getView(HomeItem item, View convertView, ViewGroup parent,
			LayoutInflater inflater, DisplayMetrics metrics)
	{
		// A recycled cell is reused as it is; the cast below assumes the item is an AdModel, and
		// any other HomeItem throws ClassCastException.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.grid_item_homestory, parent, false);
		}
		AdModel ad = (AdModel) item;
		((TextView) convertView.findViewById(R.id.home_story_title)).setText(ad.getAdName());
		ApiRequests.loadAdImage(ad.getAdImgUrl(),
				(CustomRoundImageView) convertView.findViewById(R.id.home_story_img));
		return convertView;
	}
}
