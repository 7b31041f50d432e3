/*
 * Dialog button listener with an empty body; pressing its button runs no code in the third music
 * screen.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

class LocalMusicNoopDialogListener implements DialogInterface.OnClickListener {
    final LocalBackMusicThirdActivity activity;

    LocalMusicNoopDialogListener(LocalBackMusicThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
