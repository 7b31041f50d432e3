/*
 * On confirm, walks every story index through ChooseStoryAdapter's shared checked map. For each
 * index marked true, it reads the BabychId extra into categoryId and requests records for that
 * story's recId.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.adapter.ChooseStoryAdapter;
import com.ke.tellthebaby.bean.ChooseStroyBean;

/**
 * @Description 确定按钮点击事件
 */
class ChooseStoryConfirmListener implements View.OnClickListener {
    final ChooseStoryActivity activity;

    ChooseStoryConfirmListener(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 遍历map集合
        for (int i = 0; i < activity.allStories.size(); i++) {
            // The map key i is the same index used into allStories, so the map must hold a key for
            // every story.
            if (ChooseStoryAdapter.checkedMap.get(i)) {
                activity.categoryId = activity.getIntent().getIntExtra(
                        "BabychId", 0);
                activity.requestRecords(((ChooseStroyBean) activity.allStories.get(i)).getRecId());
            }
        }
    }

}
