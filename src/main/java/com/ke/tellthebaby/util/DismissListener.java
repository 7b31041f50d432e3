/*
 * Closes the SharePopupWindow it was built with when its debounced click fires; SharePopupWindow
 * uses it for the cancel button.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class DismissListener extends DebouncedClickListener {
    final SharePopupWindow popup;

    DismissListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDebouncedClick(View v) {
        popup.dismiss();
    }
}
