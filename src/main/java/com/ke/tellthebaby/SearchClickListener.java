/*
 * Opens SearchPageActivity on a debounced click, passing searchType 1 in the extras bundle. It
 * takes a plain Context rather than one activity type, so different screens can share it.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class SearchClickListener extends DebouncedClickListener {

    SearchClickListener(Context activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
            Intent intent = new Intent(activity,
                    SearchPageActivity.class);
            Bundle args = new Bundle();
            args.putInt("searchType", 1);
            intent.putExtras(args);
            activity.startActivity(intent);
        
    }
    final Context activity;

}
