/*
 * Starts HotParentActivity from the FansFragment's host activity when its debounced click fires.
 * Nothing here finishes the current activity, so it stays beneath the new one.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.HotParentActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class HotParentClickListener extends DebouncedClickListener {
    final FansFragment fragment;
    HotParentClickListener(FansFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), HotParentActivity.class);
        this.fragment.getActivity().startActivity(intent);
    }
}
