/*
 * Dialog button listener for EditActivity whose click handler does nothing, so choosing it changes
 * no edit state.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * 取消
 *
 * @ClassName CancelDialogListener
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(EditActivity activity){
            this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
    final EditActivity activity;

}
