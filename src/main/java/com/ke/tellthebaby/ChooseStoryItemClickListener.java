/*
 * Toggles the clicked row's CheckBox and makes it the only checked story. Every entry in
 * ChooseStoryAdapter's shared checked map is set false, the clicked row's state is stored, and the
 * adapter redraws.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.adapter.ChooseStoryAdapter;
import com.ke.tellthebaby.adapter.ChooseStoryViewHolder;

/**
 * @Description 列表项点击事件
 */
class ChooseStoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChooseStoryActivity activity;

    ChooseStoryItemClickListener(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ChooseStoryViewHolder holder = (ChooseStoryViewHolder) view.getTag();
        // 改变CheckBox的状态
        holder.checkBox.toggle();
        // 将CheckBox的选中状况记录下来
        for (int i = 0; i < activity.allStories.size(); i++)
            ChooseStoryAdapter.getCheckedMap().put(i, false);
        // List positions are one ahead of story indexes, so clicking position 3 stores its state
        // under key 2, the index that ChooseStoryConfirmListener uses into allStories.
        ChooseStoryAdapter.getCheckedMap().put(position - 1,
                holder.checkBox.isChecked());
        activity.adapter.notifyDataSetChanged();
    }
}
