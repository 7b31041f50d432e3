package com.ke.tellthebaby;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher of EditActivity's intro box: keeps the typed intro and shows how many of its 70
 * characters are left.
 */
class EditIntroWatcher implements TextWatcher {
    final EditActivity activity;

    EditIntroWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // affimedit rejects more than 70 characters, so the counter can go negative. For example,
        // 72 typed shows -2.
        activity.intro = s.toString();
        activity.infoText.setText(String.valueOf(70 - s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
