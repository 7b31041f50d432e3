package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on ListenSubFragment2's error layout: hides it and asks for the list again.
 */
class Listen2ReloadClickListener implements View.OnClickListener {

    Listen2ReloadClickListener(ListenSubFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadData();
    }
    final ListenSubFragment2 fragment;

}
