/*
 * Dialog button listener that sends the user from NewRecordPageActivity to LoginActivity.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectClick implements DialogInterface.OnClickListener {
    final NewRecordPageActivity activity;

    LoginRedirectClick(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing the record page after login starts removes it from the back stack, so pressing
        // back from login does not return to it.
        activity.finish();
    }
}
