package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on ListenSubFragment1's error layout: hides it and asks for the list again.
 */
class Listen1ReloadClickListener implements View.OnClickListener {

    Listen1ReloadClickListener(ListenSubFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadData();
    }
    final ListenSubFragment1 fragment;

}
