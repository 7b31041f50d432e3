/*
 * Opens the user page for a tapped hot-parent row; position minus one is passed, so row 1 maps to
 * index 0 and row 0 gives -1.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

class HotParentItemClickListener implements AdapterView.OnItemClickListener {
    final HotParentActivity activity;

    HotParentItemClickListener(HotParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        activity.openUserPage(position - 1);
    }
}
