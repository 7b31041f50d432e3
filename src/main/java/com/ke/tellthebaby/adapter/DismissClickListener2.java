/*
 * Click handler for the close button of the no-points dialog; it only dismisses the dialog it was
 * given and does not use the adapter.
 */
package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final ConvertAdapter adapter;
    private final Dialog dialog;

    DismissClickListener2(ConvertAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
