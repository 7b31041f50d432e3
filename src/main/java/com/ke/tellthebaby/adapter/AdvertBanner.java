package com.ke.tellthebaby.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.HomeSubpageActivity;
import com.ke.tellthebaby.model.AdvertModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Puts the advert banner a row of HomeSubpageActivity carries above the row; a tap opens its target.
 */
class AdvertBanner implements View.OnClickListener {

	final HomeSubpageActivity activity;
	final AdvertModel advert;

	AdvertBanner(HomeSubpageActivity activity, AdvertModel advert) {
		this.activity = activity;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		activity.openTarget(advert.getTargetType(), advert.getTargetValue());
	}

	/**
	 * Returns the row alone when there is no advert, else a column of the banner (half as high as
	 * the screen is wide) and the row.
	 */
	static View wrap(HomeSubpageActivity activity, View row, List<AdvertModel> adverts) {
		if (adverts.isEmpty()) {
			return row;
		}
		AdvertModel advert = adverts.get(0);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		NetworkImageView banner = new NetworkImageView(activity);
		banner.setScaleType(ScaleType.FIT_CENTER);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		column.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
		ApiRequests.loadAdImage(advert.getAdImgUrl(), banner);
		banner.setOnClickListener(new AdvertBanner(activity, advert));
		column.addView(row);
		return column;
	}
}
