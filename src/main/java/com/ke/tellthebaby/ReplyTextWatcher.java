/*
 * Tracks the reply text in ReplyCommentActivity. After each change it stores the length in
 * maxLength and shows how many of the 140 characters remain, coloured to match. While typing, it
 * enables the send button only when some text is present.
 */
package com.ke.tellthebaby;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.ke.tellthebaby.util.ToastHelper;

/**
 * TextWatcher in ReplyCommentActivity for the inform EditText.
 */
class ReplyTextWatcher implements TextWatcher {

    final ReplyCommentActivity activity;

    ReplyTextWatcher(ReplyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, 150 characters shows -10 in red along with the over-limit toast, and 30
        // characters shows 110 in grey.
        activity.maxLength = editable.length();
        activity.infoText.setText(
                String.valueOf(140 - editable.length()) + activity.getResources().getString(R.string.plaease_inform_num1));
        if (editable.length() > 140) {
            activity.infoText.setTextColor(Color.RED);
            ToastHelper.showToast(activity, R.string.plaease_inform_num2);
        } else if (editable.length() > 0 && editable.length() < 140) {
            activity.infoText.setTextColor(Color.rgb(196, 194, 204));
        } else if (editable.length() == 0) {
            activity.infoText.setText(R.string.plaease_inform_num);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // This runs before afterTextChanged for the same edit, so the send button is updated just
        // before the counter.
        if (text.length() != 0) {
            activity.sendText.setBackgroundResource(R.drawable.send_continue);
            activity.sendText.setTextColor(Color.WHITE);
            activity.sendText.setEnabled(true);
        } else {
            activity.sendText.setBackgroundResource(R.drawable.quit_narmal);
            activity.sendText.setTextColor(Color.rgb(196, 194, 204));
            activity.sendText.setEnabled(false);
        }
    }
}
