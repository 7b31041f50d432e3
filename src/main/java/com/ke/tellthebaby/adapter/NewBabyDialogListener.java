/*
 * Shows the new-baby dialog from a card's note button. It inflates dialog_newbaby, shows an
 * AlertDialog with that view as its window content, and wires the dialog's button to
 * NewBabyDialogDismissListener.
 */
package com.ke.tellthebaby.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ke.tellthebaby.R;

class NewBabyDialogListener implements View.OnClickListener {

    final NewestAdapter adapter;

    NewBabyDialogListener(NewestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final LinearLayout overAllView = (LinearLayout) LayoutInflater.from(adapter.context).inflate(R.layout.dialog_newbaby, null);
        Dialog mDialog = new AlertDialog.Builder(adapter.context).create();
        mDialog.show();
        // This runs after show(), because the AlertDialog installs its own layout on first show
        // and would override a content view set earlier.
        mDialog.getWindow().setContentView(overAllView);
        Button btn = (Button) overAllView.findViewById(R.id.dialog_btn);
        btn.setOnClickListener(new NewBabyDialogDismissListener(this, mDialog));
    }
}
