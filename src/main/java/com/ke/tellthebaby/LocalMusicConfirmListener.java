/*
 * Returns the chosen music to the caller: it releases the preview player, puts selectedId under
 * "selectId" and finishes with result code 1.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocalMusicConfirmListener implements View.OnClickListener {
    final LocalBackMusicActivity activity;

    LocalMusicConfirmListener(LocalBackMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.musicPlayer.release();
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putLong("selectId", activity.selectedId);
        intent.putExtras(extras);
        // Result code 1 is a custom value rather than RESULT_OK, which is -1, so the caller has to
        // test for 1.
        activity.setResult(1, intent);
        activity.finish();
    }
}
