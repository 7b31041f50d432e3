/*
 * Dismisses EditActivity's current dialog on a debounced click, without touching any edited value.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class DismissClickListener extends DebouncedClickListener {

    DismissClickListener(EditActivity activity){
    this.activity = activity;
}

    @Override
    public void onDebouncedClick(View v) {
        activity.dialog.dismiss();
        
    }
    final EditActivity activity;

}
