/*
 * Leaves the lobby screen for the next activity based on stored preferences, and finishes the host
 * activity on every path. A user with no userId goes to login. A logged-in user with a stored baby
 * birthday goes home. Otherwise, the isNewUser value picks the guide page or home.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.GuidePageActivity;
import com.ke.tellthebaby.HomeActivity;
import com.ke.tellthebaby.LoginActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class LobbyEntryClickListener extends DebouncedClickListener {
    final LobbyFragment5 fragment;

    LobbyEntryClickListener(LobbyFragment5 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Ticking the box turns the lobby off for later launches. commit() writes synchronously,
        // so the flag is stored before the activity finishes.
        if (this.fragment.hintCheckBox.isChecked()) {
            this.fragment.preferences.edit().putBoolean("isLobbyDisplay", false).commit();
        }
        if (this.fragment.preferences.contains("userId")) {
            if (this.fragment.preferences.contains("babybirthday")) {
                // 已登录且设置了孩子的生日
                Intent intent = new Intent(this.fragment.getActivity(), HomeActivity.class);
                this.fragment.startActivity(intent);
                this.fragment.getActivity().finish();
            } else if (this.fragment.preferences.contains("isNewUser")) {
                if (this.fragment.preferences.getInt("isNewUser", 0) == 0) {
                    Intent intent = new Intent(this.fragment.getActivity(), GuidePageActivity.class);
                    this.fragment.startActivity(intent);
                    this.fragment.getActivity().finish();
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), HomeActivity.class);
                    this.fragment.startActivity(intent);
                    this.fragment.getActivity().finish();
                }

            } else {
                Intent intent = new Intent(this.fragment.getActivity(), GuidePageActivity.class);
                this.fragment.startActivity(intent);
                this.fragment.getActivity().finish();
            }
        } else {
            // 未登录
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            this.fragment.startActivity(intent);
            this.fragment.getActivity().finish();
        }
    }
}
