/*
 * On click, closes the dialog given at construction; no other state is changed.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

/** Dismiss button in the Sign-Up Dialog. */
class SignInDismissListener implements View.OnClickListener {
    final SignInfoActivity activity;
    private final Dialog dialog;

    SignInDismissListener(SignInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
