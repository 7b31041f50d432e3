/*
 * Dialog button handler whose onClick has an empty body, so pressing it changes no page state.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

class SomeoneCancelListener implements DialogInterface.OnClickListener {
    final SomeonePageActivity activity;
    SomeoneCancelListener(SomeonePageActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
