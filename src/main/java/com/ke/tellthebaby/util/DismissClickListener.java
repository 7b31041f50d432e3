/*
 * Closes the AlertDialog passed in at construction when the clicked view fires a debounced click.
 * It keeps no other state.
 */
package com.ke.tellthebaby.util;

import android.app.AlertDialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class DismissClickListener extends DebouncedClickListener {
    private final AlertDialog alertDialog;

    DismissClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;

    }

    @Override
    public void onDebouncedClick(View v) {
        alertDialog.dismiss();
    }
}
