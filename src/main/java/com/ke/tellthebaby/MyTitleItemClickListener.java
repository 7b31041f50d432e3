/*
 * Click handler for the title list. An item whose isok is "0" opens TitleStatisticsActivity,
 * passing the item's description, image path and id; an item whose isok is "1" shows a sorry
 * toast.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.util.ToastHelper;

class MyTitleItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final MyTitleActivity activity;

    MyTitleItemClickListener(MyTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Any isok other than "0" or "1" matches neither branch, so the click does nothing.
        if ((activity.titleList.get(position)).getIsok().equals("0")) {
            String ttDesc = (activity.titleList.get(position)).getTtDesc();
            String ttImgPath = (activity.titleList.get(position)).getTtImgPath();

            Intent intent = new Intent();
            intent.putExtra("ttDesc", ttDesc);
            intent.putExtra("ttImgPath", ttImgPath);
            intent.putExtra("ttId", (activity.titleList.get(position)).getTtId());
            // The application context supplies the intent's component, but the activity itself
            // still starts it.
            intent.setClass(activity.getApplication(),
                    TitleStatisticsActivity.class);
            activity.startActivity(intent);
            // The player window is stopped only after the statistics screen has been started.
            activity.stopPlayerWindow();
        } else if ((activity.titleList.get(position)).getIsok().equals("1")) {// 不可查看
            ToastHelper.showToast(activity,R.string.grade_sorry);
        }
    }
}
