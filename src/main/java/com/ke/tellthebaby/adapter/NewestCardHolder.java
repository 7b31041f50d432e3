/*
 * Holds the child views of one large card row (list_item_newest2), so getView can refill a
 * recycled card without repeating findViewById. NewestAdapter creates one per inflated card and
 * stores it in the view's tag.
 */
package com.ke.tellthebaby.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class NewestCardHolder {

    final NewestAdapter adapter;

    public NewestCardHolder(NewestAdapter newestAdapter) {
        this.adapter = newestAdapter;
    }

    TextView titleView;
    TextView nickNameView;
    TextView praiseCountView;
    ImageView sexIconView;
    TextView sexTitleView;
    CustomRoundImageView headImageView;
    CustomRoundImageView storyImageView;
    ImageButton noteButton;
    ImageView playImageView;
}
