/*
 * Holds a collected story row's cover and title views, so the adapter looks them up once per
 * inflated row.
 */
package com.ke.tellthebaby.fragment;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class CollStoryViewHolder {
    public CustomRoundImageView coverView;
    public TextView titleView;
}
