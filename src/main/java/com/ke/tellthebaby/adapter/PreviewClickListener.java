/*
 * Opens a preview dialog for a card row. getItemId returns the row position, so position 0 shows
 * the dialog_babykar layout and every other row shows dialog_superbabykar.
 */
package com.ke.tellthebaby.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ke.tellthebaby.R;

class PreviewClickListener implements View.OnClickListener {
    final ConvertAdapter adapter;
    private final int position;

    PreviewClickListener(ConvertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getItemId(position) == 0) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(adapter.context).inflate(R.layout.dialog_babykar, null);
            Dialog dialog = new AlertDialog.Builder(adapter.context).create();
            // Content is set on the window only after show(), as in showSuccessDialog, so the
            // dialog's own layout does not replace it.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(layout);
        } else {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(adapter.context).inflate(R.layout.dialog_superbabykar, null);
            Dialog dialog = new AlertDialog.Builder(adapter.context).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(layout);
        }
    }
}
