/*
 * Dialog button listener with an empty body; pressing its button runs no code in the guide page.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

class GuideNoopDialogListener implements DialogInterface.OnClickListener {
    final GuidePageActivity activity;

    GuideNoopDialogListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
