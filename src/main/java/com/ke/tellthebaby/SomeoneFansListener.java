/*
 * On a debounced click, opens FansActivity with type 1 and this page's userId when the shown
 * user's fans count is not "0". A count of "0" only shows a toast.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.bean.NewUserInfoBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.ToastHelper;

class SomeoneFansListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    private final NewUserInfoBean userInfo;
    SomeoneFansListener(SomeonePageActivity activity,NewUserInfoBean userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The count is compared as text against "0", and a null count throws here.
        if (userInfo.getAttCount().equals("0"))
        {
            ToastHelper.showToast(activity, R.string.notice_nofans);
        }
        else
        {
            final Intent intent = new Intent(activity, FansActivity.class);
            final Bundle bundle = new Bundle();
            // type 1 sets this launch apart from SomeoneAttentionListener, which sends 0.
            bundle.putInt("type", 1);
            bundle.putString("uId", activity.userId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
