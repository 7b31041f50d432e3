/*
 * Submits a join request from the sign-info form. A joinStatus of 1 shows a toast and moves to
 * SignSuccessActivity without sending a request. Otherwise the phone must be 11 characters long,
 * an empty count defaults to 2, and joinActivity is called. An invalid phone only shows a toast.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.NetworkHelper;

class SignInSubmitListener implements View.OnClickListener {
    final SignInfoActivity activity;
    SignInSubmitListener(SignInfoActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.joinStatus == 1)
        {
            ToastHelper.showToast(activity, R.string.notice_signin);
            final Intent intent = new Intent();
            intent.setClass(activity, SignSuccessActivity.class);
            activity.startActivity(intent);
            // The sign-info screen is finished, so going back from the success page skips it.
            activity.finish();
        }
        else if (!activity.telInput.getText().toString().equals("") && activity.telInput.getText().toString().length() == 11)
        {
            // The text is trimmed only after the length check, so surrounding spaces count toward
            // the 11 characters.
            final String tel = activity.telInput.getText().toString().trim();
            int num = 0;
            if (activity.numInput.getText().toString().equals(""))
            {
                // An empty count sends 2; for example, a valid phone with a blank count calls
                // joinActivity(id, 2, tel).
                num = 2;
            }
            else
            {
                final String numStr = activity.numInput.getText().toString().trim();
                if (numStr != null)
                {
                    // A count that is not numeric, for example "2a", gets the notice and no request.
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

            // NetworkHelper.eventId must hold an int-parsable string.
            activity.joinActivity(Integer.parseInt(NetworkHelper.eventId), num, tel);
        }
        else
        {
            ToastHelper.showToast(activity, R.string.evevt_no_tel);
        }
    }
}
