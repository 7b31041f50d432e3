/*
 * Feeds the collected story list, where each row shows a story's cover and name taken from the
 * fragment's stories list. Count, items and row content are read from fragment.stories on every
 * call, so a list put in place of the old one is seen on the next redraw. A useCache flag, changed
 * through setUseCache, picks which ApiRequests loader draws each cover.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

class CollStoryAdapter extends BaseAdapter {
    final CollStoryFragment fragment;

    CollStoryAdapter(final CollStoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts true, so covers use the animated loader until setUseCache(false) is called.
     */
    private boolean useCache = true;

    @Override
    public int getCount() {
        return fragment.stories.size();
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public Object getItem(int position) {
        return fragment.stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollStoryViewHolder holder;
        // A new row is inflated and its views are looked up once, then kept in a holder stored as
        // the view's tag. Recycled rows take the holder back instead of searching their views
        // again.
        if (convertView == null) {
            holder = new CollStoryViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.list_item_collectstory, null);
            holder.coverView = (CustomRoundImageView) convertView.findViewById(R.id.show_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (CollStoryViewHolder) convertView.getTag();
        }
        // When true, loadRoundImageAnimated is used, which also takes the activity. When false,
        // loadPlaceholderRoundImage draws the cover.
        if (useCache)
            ApiRequests.loadRoundImageAnimated(fragment.stories.get(position)
                    .getsStoryCover(), holder.coverView, fragment.getActivity());
        else
            ApiRequests.loadPlaceholderRoundImage(fragment.stories.get(position)
                    .getsStoryCover(), holder.coverView);
        holder.titleView.setText(fragment.stories.get(position).getsName());
        return convertView;
    }
}
