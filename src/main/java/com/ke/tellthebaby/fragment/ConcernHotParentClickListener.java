/*
 * Extends DebouncedClickListener to open HotParentActivity from the ConcernFragment's activity.
 * The base class decides when onDebouncedClick runs.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.HotParentActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class ConcernHotParentClickListener extends DebouncedClickListener {
    final ConcernFragment fragment;

    ConcernHotParentClickListener(final ConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Intent pageIntent = new Intent(fragment.getActivity(), HotParentActivity.class);
        fragment.getActivity().startActivity(pageIntent);
    }
}
