/*
 * Supplies story rows to a list by reading the owning EnjoyStoryFragment's stories list on every
 * call. Because of this, replacing that list and notifying the adapter is enough to show new data.
 * Each row shows a round cover image and a name. The highQuality flag, set from outside, decides
 * which image loader fills the cover.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

class EnjoyStoryAdapter extends BaseAdapter {
    final EnjoyStoryFragment fragment;

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /**
     * Starts true, so rows drawn before any change of scroll state use the animated loader.
     */
    private boolean highQuality = true;

    EnjoyStoryAdapter(EnjoyStoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.stories.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.stories.get(position);
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart.
     */
    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnjoyStoryViewHolder holder;
        // A row is inflated only when no recycled view is passed in. Its child views are cached in
        // a holder stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new EnjoyStoryViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.list_item_enjoystory, null);
            holder.icon = (CustomRoundImageView) convertView.findViewById(R.id.iv_enj_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_enj_name);
            convertView.setTag(holder);
        } else {
            holder = (EnjoyStoryViewHolder) convertView.getTag();
        }

        // When true, the cover goes to loadRoundImageAnimated with the activity as context; when
        // false, it goes to loadPlaceholderRoundImage, which takes no context.
        if (highQuality) {
            ApiRequests.loadRoundImageAnimated(((NewRecordViewBean) fragment.stories.get(position)).getsStoryCover(), holder.icon, fragment.getActivity());
        } else {
            ApiRequests.loadPlaceholderRoundImage(((NewRecordViewBean) fragment.stories.get(position)).getsStoryCover(), holder.icon);
        }

        // Each entry in stories is cast to NewRecordViewBean, so an element of any other type
        // throws ClassCastException here.
        holder.nameView.setText(((NewRecordViewBean) fragment.stories.get(position)).getsName());
        return convertView;
    }
}
