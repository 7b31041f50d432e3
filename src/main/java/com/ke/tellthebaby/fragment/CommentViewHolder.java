/*
 * Holds a comment row's name, icon and content views, so the adapter finds them once per inflated
 * row.
 */
package com.ke.tellthebaby.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    public TextView nameView;
    public ImageView iconView;
    public TextView contentView;
}
