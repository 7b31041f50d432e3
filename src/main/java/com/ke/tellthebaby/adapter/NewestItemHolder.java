/*
 * Caches the child views of one plain list_item_newest row, including the album name and play
 * button that cards lack. NewestAdapter creates one per inflated row and keeps it in the view's
 * tag.
 */
package com.ke.tellthebaby.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class NewestItemHolder {

    final NewestAdapter adapter;

    public NewestItemHolder(NewestAdapter newestAdapter) {
        this.adapter = newestAdapter;
    }

    TextView titleView;
    TextView nickNameView;
    TextView praiseCountView;
    ImageView sexIconView;
    TextView sexTitleView;
    TextView albumNameView;
    CustomRoundImageView headImageView;
    CustomRoundImageView storyImageView;
    Button playButton;
}
