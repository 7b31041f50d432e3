/*
 * On every tab change, all of ListenActivity's tabs are restyled through its tabHost; the tabId
 * passed in is not used to pick one.
 */
package com.ke.tellthebaby;

import android.widget.TabHost;

/**
 * Restyles ListenActivity's tabs whenever another one is selected.
 */
class ListenTabChangeListener implements TabHost.OnTabChangeListener {

    ListenTabChangeListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.updateTabStyles(activity.tabHost);
    }
    final ListenActivity activity;

}
