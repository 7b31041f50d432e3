/*
 * Debounced click handler that opens RecordActivity from a BaseFragment. It builds the intent from
 * the fragment's host activity and starts it through the fragment.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class BaseFragmentRecordClick extends DebouncedClickListener {
    final BaseFragment fragment;

    BaseFragmentRecordClick(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                RecordActivity.class);
        fragment.startActivity(intent);
    }
}
