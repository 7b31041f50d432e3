/*
 * Shows short toasts through one shared Toast. When a toast already exists, its text is updated,
 * so repeated calls replace the message instead of queueing new toasts.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    /**
     * Created with the first caller's context and kept in a static field from then on.
     */
    private static Toast toast = null;

    public static void showToast(Context context, int text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
