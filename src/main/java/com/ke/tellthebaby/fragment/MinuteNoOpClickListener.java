/*
 * Its onClick is empty, so a view given this listener takes clicks without any effect.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

class MinuteNoOpClickListener implements View.OnClickListener {
    final MinuteFragment fragment;
    MinuteNoOpClickListener(MinuteFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

    }
}
