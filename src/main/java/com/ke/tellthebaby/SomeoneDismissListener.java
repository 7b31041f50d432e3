/*
 * On a debounced click, dismisses the dialog given at construction, without touching any other
 * view or state.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class SomeoneDismissListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    private final Dialog dialog;
    SomeoneDismissListener(SomeonePageActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
    }
}
