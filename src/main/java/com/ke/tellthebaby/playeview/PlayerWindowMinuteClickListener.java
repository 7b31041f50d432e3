/*
 * Click handler that leaves the floating window for MinuteActivity. A zero
 * NetworkHelper.playingRecId, or a cleared uploading flag, only shows a notice. Otherwise it
 * clears NetworkHelper.ready, opens MinuteActivity in a new task with fromList false, saves
 * isOpenPlayerWin as false and stops PlayerWindowService.
 */
package com.ke.tellthebaby.playeview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class PlayerWindowMinuteClickListener implements View.OnClickListener {
    final PlayerWindowService windowService;

    PlayerWindowMinuteClickListener(PlayerWindowService pService) {
        windowService = pService;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        if (NetworkHelper.playingRecId == 0) {
            ToastHelper.showToast(windowService, R.string.notice_norecid);
        } else {
            if (NetworkHelper.uploading) {
                NetworkHelper.ready = false;
                Intent intent = new Intent();
                intent.setClass(windowService.getBaseContext(), MinuteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle = new Bundle();
                bundle.putBoolean("fromList", false);
                intent.putExtras(bundle);
                // The activity is started from the application context, which is why the new-task
                // flag is added above.
                windowService.getApplication().startActivity(intent);
                // commit writes the preference synchronously, so the flag is stored before the
                // window service is told to stop.
                windowService.prefs
                        .edit().putBoolean("isOpenPlayerWin", false)
                        .commit();
                windowService.stopService(new Intent(windowService
                        .getApplicationContext(), PlayerWindowService.class));
            } else {
                ToastHelper.showToast(windowService, R.string.notice_winservice);
            }
        }
    }

}
