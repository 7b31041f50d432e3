/*
 * On a row click, plays the tag at the clicked position minus one, then opens the minute list.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表Item点击事件
 */
class TagsItemClickListener implements AdapterView.OnItemClickListener {
    final TagsFragment fragment;

    TagsItemClickListener(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter position 1 maps to tag index 0; playTag runs before openMinuteList.
        fragment.playTag(position - 1);
        fragment.openMinuteList();
    }
}
