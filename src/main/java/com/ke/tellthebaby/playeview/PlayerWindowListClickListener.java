/*
 * Click handler that opens ListActivity from the floating window service, passing isFromMinute as
 * false in the extras.
 */
package com.ke.tellthebaby.playeview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PlayerWindowListClickListener implements View.OnClickListener {
    final PlayerWindowService windowService;

    PlayerWindowListClickListener(PlayerWindowService pService) {
        windowService = pService;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        Intent intent = new Intent(windowService.getBaseContext(),
                ListActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bundle = new Bundle();
        bundle.putBoolean("isFromMinute", false);
        intent.putExtras(bundle);
        PlayerWindowService.context.startActivity(intent);

    }
}
