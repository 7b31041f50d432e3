/*
 * Shows the super-baby dialog for cards whose babyKind is 2. It inflates dialog_newsuperbaby,
 * shows an AlertDialog whose window content is replaced by that view, and hooks the dialog's
 * button to SuperBabyDialogDismissListener.
 */
package com.ke.tellthebaby.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ke.tellthebaby.R;

class SuperBabyDialogListener implements View.OnClickListener {

    final NewestAdapter adapter;

    SuperBabyDialogListener(NewestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final LinearLayout overAllView = (LinearLayout) LayoutInflater.from(adapter.context).inflate(R.layout.dialog_newsuperbaby, null);
        Dialog mDialog = new AlertDialog.Builder(adapter.context).create();
        mDialog.show();
        // This must follow show(), because the AlertDialog builds its own layout on first show,
        // which would override any content view set before.
        mDialog.getWindow().setContentView(overAllView);
        Button btn = (Button) overAllView.findViewById(R.id.dialog_btn);
        btn.setOnClickListener(new SuperBabyDialogDismissListener(this, mDialog));
    }
}
