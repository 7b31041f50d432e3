/*
 * Dismisses the owning SharePopup when its cancel button gets a debounced click.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CancelListener extends DebouncedClickListener {
    final SharePopup popup;

    CancelListener(SharePopup sharePopup) {
        this.popup = sharePopup;

    }

    @Override
    public void onDebouncedClick(View v) {
        popup.dismiss();
    }
}
