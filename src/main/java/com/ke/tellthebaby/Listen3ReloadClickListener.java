package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on ListenSubFragment3's error layout: hides it and asks for the list again.
 */
class Listen3ReloadClickListener implements View.OnClickListener {

    Listen3ReloadClickListener(ListenSubFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadData();
    }
    final ListenSubFragment3 fragment;

}
