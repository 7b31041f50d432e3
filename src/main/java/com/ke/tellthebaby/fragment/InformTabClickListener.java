/*
 * Maps a tap on the chat tab text to pager page 0 and a tap on the friend tab text to page 1. Taps
 * on views with other ids do nothing.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.R;

class InformTabClickListener implements View.OnClickListener {
    final InformFragment fragment;
    InformTabClickListener(InformFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Only the page changes here; tab colours and indicators follow from the pager's
        // page-selected callback.
        switch (v.getId()) {
            case R.id.id_chat_tv:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.id_friend_tv:
                fragment.viewPager.setCurrentItem(1);
                break;
        }
    }
}
