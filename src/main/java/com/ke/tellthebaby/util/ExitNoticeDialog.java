/*
 * Builds and shows an alert dialog from the dialog_exit_notice layout, with a continue button
 * whose listener receives the dialog and a finish button whose listener receives the context.
 * entryCount goes to TextView.setText(int), which treats an int as a string resource id.
 */
package com.ke.tellthebaby.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class ExitNoticeDialog {
    private static int maxCount=3;

    public static void showExitNotice(Context context, int entryCount) {
        AlertDialog.Builder changeDialogBuilder = new AlertDialog.Builder(context);
        // The dialog is created before its view is inflated, so the continue listener can be given
        // the dialog itself.
        AlertDialog feedbackDialog = changeDialogBuilder.create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_notice, null);
        ((TextView) dialogView.findViewById(R.id.btn_continue)).setOnClickListener(
                new DismissClickListener(feedbackDialog));
        ((TextView) dialogView.findViewById(R.id.btn_finish)).setOnClickListener(
                new FeedBackCloseListener(context));
        ((TextView) dialogView.findViewById(R.id.text_dialog_msg)).setText(entryCount);
        feedbackDialog.setView(dialogView);
        feedbackDialog.show();

    }


}
