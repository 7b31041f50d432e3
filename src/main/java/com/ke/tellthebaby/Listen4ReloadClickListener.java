package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on ListenSubFragment4's error layout: hides it and asks for the list again.
 */
class Listen4ReloadClickListener implements View.OnClickListener {

    Listen4ReloadClickListener(ListenSubFragment4 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadData();
    }
    final ListenSubFragment4 fragment;

}
