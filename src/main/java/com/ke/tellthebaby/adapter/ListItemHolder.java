package com.ke.tellthebaby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

/**
 * List Item Holder
 */
class ListItemHolder {
    // 标题
    TextView titleView;
    /**
     * Shows the praise count. Like every field here, it stays null until assigned from the
     * inflated row.
     */
    TextView praiseView;
    // 昵称
    TextView nameView;
    // 时间
    TextView timeView;
    // 头像
    CustomRoundImageView avatarView;
    // 性别
    ImageView sexIconView;
    // 图片
    CustomRoundImageView headImageView;
}
