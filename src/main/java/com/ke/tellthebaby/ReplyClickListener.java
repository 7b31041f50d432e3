/*
 * Handles clicks in ReplyCommentActivity for the send button, the inform button and the two
 * buttons of the dialog that the inform button builds. Sending is checked against the
 * 140-character limit held in maxLength, which ReplyTextWatcher updates. In the dialog, the finish
 * button closes the activity and the continue button only dismisses the dialog.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.util.ToastHelper;

/**
 * Click listener in ReplyCommentActivity.
 */
class ReplyClickListener implements View.OnClickListener {

    final ReplyCommentActivity activity;

    ReplyClickListener(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // maxLength holds the current text length. With 141 characters the over-limit
                // toast is shown, with 0 the empty notice is shown, and anything from 1 to 140
                // calls requestData.
                if (activity.maxLength > 140) {
                    ToastHelper.showToast(activity, R.string.plaease_inform_num2);
                } else if (activity.maxLength == 0) {
                    ToastHelper.showToast(activity, R.string.comment_null_notice);
                } else {
                    activity.requestData();
                }
                break;
            case R.id.iv_Inform_send:
                // The dialog is stored in loadingDialog, so the btn_continue case below can
                // dismiss it later.
                View popcontent = View.inflate(activity, R.layout.dialog_exit_notice, null);
                activity.loadingDialog = new AlertDialog.Builder(activity).create();
                activity.loadingDialog.setView(popcontent);
                activity.loadingDialog.show();

                // The countText, headerText and titleText fields are reused here to hold the
                // dialog's continue button, finish button and message view.
                activity.countText = (TextView) popcontent.findViewById(R.id.btn_continue);
                activity.headerText = (TextView) popcontent.findViewById(R.id.btn_finish);
                activity.titleText = (TextView) popcontent.findViewById(R.id.text_dialog_msg);

                activity.titleText.setText(R.string.edit_finish);
                // Both dialog buttons are given activity.clickListener, and their ids are handled
                // by the btn_finish and btn_continue cases.
                activity.headerText.setOnClickListener(activity.clickListener);
                activity.countText.setOnClickListener(activity.clickListener);
                break;
            case R.id.btn_finish:
                activity.finish();
                break;
            case R.id.btn_continue:
                activity.loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
