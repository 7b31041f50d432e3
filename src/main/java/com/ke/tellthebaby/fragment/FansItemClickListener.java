/*
 * Opens the user page for a tapped fan row. It passes the position minus one, so the row at
 * position 1 opens entry 0.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

class FansItemClickListener implements AdapterView.OnItemClickListener {
    final FansFragment fragment;
    FansItemClickListener(FansFragment fragment) {
        this.fragment = fragment;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.openUserPage(i - 1);
    }
}
