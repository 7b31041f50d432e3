/*
 * Leaves EditActivity on a debounced click, reporting result code 7 with isUpdate set to false to
 * the activity that started it.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CancelResultClickListener extends DebouncedClickListener {
    
    CancelResultClickListener(EditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent results = new Intent();
        results.putExtra("isUpdate", false);
        // setResult has to come before finish, because the result is delivered when the activity
        // finishes.
        activity.setResult(7, results);
        activity.finish();
        
    }
    final EditActivity activity;

}
