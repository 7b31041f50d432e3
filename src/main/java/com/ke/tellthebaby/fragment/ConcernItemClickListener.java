/*
 * Forwards a tap on the followed-user list to openUserPage with the row shifted down by one, so
 * row 1 opens index 0.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

class ConcernItemClickListener implements AdapterView.OnItemClickListener {
    final ConcernFragment fragment;

    ConcernItemClickListener(final ConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openUserPage(position - 1);
    }
}
