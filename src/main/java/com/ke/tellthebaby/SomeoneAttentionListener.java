/*
 * On a debounced click, opens FansActivity with type 0 and this page's userId when the shown
 * user's attention count is not "0". A count of "0" only shows a toast.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.bean.NewUserInfoBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.ToastHelper;

class SomeoneAttentionListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    private final NewUserInfoBean userInfo;
    SomeoneAttentionListener(SomeonePageActivity activity,NewUserInfoBean userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The count is compared as text against "0", and a null count throws here.
        if (userInfo.getMyAttCount().equals("0"))
        {
            ToastHelper.showToast(activity, R.string.notice_noattention);
        }
        else
        {
            final Intent intent = new Intent(activity, FansActivity.class);
            final Bundle bundle = new Bundle();
            // type 0 tells FansActivity this launch came from the attention count, unlike
            // SomeoneFansListener, which sends 1.
            bundle.putInt("type", 0);
            bundle.putString("uId", activity.userId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
