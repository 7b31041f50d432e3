/*
 * Fills the comment list from the fragment's comments. Each row shows a fixed comment icon, the
 * comment text and the commenter's name. Count and items are read from fragment.comments on every
 * call, so a list put in place of the old one is used on the next redraw.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.R;

class CommentAdapter extends BaseAdapter {
    final CommentFragment fragment;

    CommentAdapter(final CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A new row is inflated and its three views are found once and kept in a holder stored as
        // the tag. Recycled rows reuse that holder.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.list_item_message, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.show_img);
            holder.contentView = (TextView) convertView.findViewById(R.id.title_content);
            holder.nameView = (TextView) convertView.findViewById(R.id.show_title);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // The same drawable is set on every row, whatever the comment, and is reset each time
        // because the row may be recycled.
        holder.iconView.setBackgroundResource(R.drawable.commenticon);
        holder.contentView.setText(fragment.comments.get(position).getNsContent());
        holder.nameView.setText(fragment.comments.get(position).getNsName());
        return convertView;
    }
}
