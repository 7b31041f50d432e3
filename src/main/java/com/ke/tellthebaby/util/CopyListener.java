/*
 * Copies the owning SharePopup's share URL to the system clipboard as plain text on click, and
 * leaves the popup open.
 */
package com.ke.tellthebaby.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CopyListener extends DebouncedClickListener {
    final SharePopup popup;

    CopyListener(SharePopup sharePopup) {
        this.popup = sharePopup;

    }

    @Override
    public void onDebouncedClick(View v) {
        ClipboardManager clip = (ClipboardManager) popup.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With a null label, the clip carries only the URL text.
        ClipData clipText = ClipData.newPlainText(null, popup.url);
        clip.setPrimaryClip(clipText);
    }
}
