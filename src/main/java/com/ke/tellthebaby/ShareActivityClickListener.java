/*
 * Opens a share popup anchored at the bottom center of EventApplyActivity's container. The popup
 * gets NetworkHelper.userHeadImgUrl, which EventItemClickListener filled with the tapped event's
 * AcInfo, together with the my_activity title, an empty string and "1".
 */
package com.ke.tellthebaby;

import android.view.Gravity;
import android.view.View;

import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.SharePopup;

class ShareActivityClickListener implements View.OnClickListener {
    
    ShareActivityClickListener(EventApplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharePopup sharePop = new SharePopup(activity,
                NetworkHelper.userHeadImgUrl, activity.prefs,
                activity.getResources().getString(R.string.my_activity), "",
                String.valueOf(1));
        sharePop.showAtLocation(activity.container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    final EventApplyActivity activity;

}
