/*
 * Copies the popup's copyText to the system clipboard as a plain-text clip when the copy button is
 * clicked, reading the package-private fields that SharePopupWindow exposes to its listeners.
 */
package com.ke.tellthebaby.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CopyTextListener extends DebouncedClickListener {
    final SharePopupWindow popup;

    CopyTextListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDebouncedClick(View v) {
        ClipboardManager clip = (ClipboardManager) popup.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, popup.copyText));
    }
}
