/*
 * Dialog button listener with an empty onClick, so the button only lets the dialog follow its
 * default close behaviour.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

class DialogNoopClick implements DialogInterface.OnClickListener {
    final NewRecordPageActivity activity;

    DialogNoopClick(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
