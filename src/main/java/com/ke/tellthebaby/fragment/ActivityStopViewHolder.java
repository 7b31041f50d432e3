/*
 * Caches the child views of one list_item_activity row so that ActivityStopAdapter can rebind a
 * recycled row without new findViewById lookups.
 */
package com.ke.tellthebaby.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

/**
 * 列表持有者
 */
class ActivityStopViewHolder {
    public CustomRoundImageView titleImage;
    public CustomRoundImageView iconImage;
    public TextView nameText;
    public TextView timeText;
    ImageView stateImage;
}
