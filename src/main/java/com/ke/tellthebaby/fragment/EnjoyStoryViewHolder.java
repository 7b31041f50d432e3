/*
 * Holds one story row's cover view and name view, so a recycled row can reuse them without looking
 * them up again.
 */
package com.ke.tellthebaby.fragment;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class EnjoyStoryViewHolder {
    public CustomRoundImageView icon;
    public TextView nameView;
}
