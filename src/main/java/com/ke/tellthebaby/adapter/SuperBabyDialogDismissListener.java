/*
 * Closes the super-baby dialog opened by SuperBabyDialogListener, clears
 * WannaHearMainActivity.resumeFlag and then opens CreditsActivity. It uses the adapter's Context,
 * reached through the outer listener.
 */
package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.CreditsActivity;
import com.ke.tellthebaby.WannaHearMainActivity;

class SuperBabyDialogDismissListener implements View.OnClickListener {

    final SuperBabyDialogListener outer;

    private final Dialog dialog;

    SuperBabyDialogDismissListener(SuperBabyDialogListener outer, Dialog mDialog) {
        this.outer = outer;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone before the next activity launches.
        dialog.dismiss();

        WannaHearMainActivity.resumeFlag = false;
        Intent intent = new Intent(outer.adapter.context, CreditsActivity.class);
        outer.adapter.context.startActivity(intent);
    }

}
