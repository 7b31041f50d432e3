/*
 * Checks the sign-up dialog's phone and count fields, then calls joinActivity with the event id
 * held in NetworkHelper. The raw phone text must be exactly 11 characters; otherwise a toast is
 * shown and no request is sent. The dialog is dismissed on every path except a null result from
 * parseCount, which returns early.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.NetworkHelper;

/** Confirm button in the Sign-Up Dialog. */
class SignInConfirmListener implements View.OnClickListener {
    final SignInfoActivity activity;
    private final Dialog dialog;

    SignInConfirmListener(SignInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!activity.telInput.getText().toString().equals("") && activity.telInput.getText().toString().length() == 11)
        {
            // The text is trimmed only after the length check, so surrounding spaces count toward
            // the 11 characters.
            final String tel = activity.telInput.getText().toString().trim();
            int num = 0;
            // An empty count defaults to 2. A count that is not numeric gets the notice, and the
            // dialog stays.
            if (activity.numInput.getText().toString().equals(""))
            {
                num = 2;
            }
            else
            {
                final String numStr = activity.numInput.getText().toString().trim();
                if (numStr != null)
                {
                    Integer count = activity.parseCount(numStr);
                    if (count == null)
                    {
                        return;
                    }
                    num = count;
                }
                else
                {
                    ToastHelper.showToast(activity, R.string.evevt_no_num);
                }
            }

            // Integer.parseInt throws NumberFormatException when eventId is null or is not an
            // integer string.
            activity.joinActivity(Integer.parseInt(NetworkHelper.eventId), num, tel);
        }
        else
        {
            ToastHelper.showToast(activity, R.string.evevt_no_tel);
        }

        // This line is reached both after a request and after the phone toast, so both paths close
        // the dialog.
        dialog.dismiss();
    }
}
