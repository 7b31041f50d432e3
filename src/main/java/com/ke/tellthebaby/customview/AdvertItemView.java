/*
 * A ViewProvider that shows an AdModel's image in a NetworkImageView banner, creating the banner
 * only when no view is passed in to recycle.
 */
package com.ke.tellthebaby.customview;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView.ScaleType;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.model.AdModel;
import com.ke.tellthebaby.request.ApiRequests;

/**
 * Draws an AdModel as a banner as wide as the screen and half as high.
 */
public class AdvertItemView implements ViewProvider
{
	@Override
	public View getView(HomeItem item, View convertView, ViewGroup parent,
			LayoutInflater inflater, DisplayMetrics metrics)
	{
		// The cast assumes that a recycled view came from this provider; a null view leads to a
		// new banner.
		NetworkImageView banner = (NetworkImageView) convertView;
		if (banner == null)
		{
			banner = new NetworkImageView(parent.getContext());
			banner.setScaleType(ScaleType.FIT_CENTER);
			// Height is half the screen width, so a 1080 px wide screen gives a 1080 by 540
			// banner; the size is set only at creation, and recycled banners keep it.
			banner.setLayoutParams(new AbsListView.LayoutParams(metrics.widthPixels,
					metrics.widthPixels / 2));
		}
		ApiRequests.loadAdImage(((AdModel) item).getAdImgUrl(), banner);
		return banner;
	}
}
