/*
 * Debounced retry handler for a BaseFragment's error layout. It hides the layout, re-runs
 * initListeners, opens the wait dialog and requests the data again; the fragment's response and
 * error listeners close that dialog.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

class BaseFragmentHideClick extends DebouncedClickListener {
    final BaseFragment fragment;

    BaseFragmentHideClick(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        //reload by requerying
        fragment.initListeners();
        UiUtils.showWaitDialog(fragment.getActivity());
        fragment.requestData();
    }
}
