/*
 * Switches from the MinuteFragment's activity to CriticismActivity with a slide-in from the right.
 * It then finishes the current activity so it leaves the back stack.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.CriticismActivity;
import com.ke.tellthebaby.R;

class MinuteCriticismClickListener implements View.OnClickListener {
    final MinuteFragment fragment;
    MinuteCriticismClickListener(MinuteFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CriticismActivity.class);
        fragment.getActivity().startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this
        // transition.
        fragment.getActivity().overridePendingTransition(R.anim.critcism_right_in, R.anim.critcism_right_outs);
        fragment.getActivity().finish();
    }
}
