/*
 * Switches SearchActivity back to tab 0 when the search text is cleared. It uses the text recorded
 * in onTextChanged, which runs before afterTextChanged for the same edit.
 */
package com.ke.tellthebaby;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for search EditText in SearchActivity,
 * switches to tab 0 when the text becomes empty.
 */
class SearchTextWatcher implements TextWatcher {

    private CharSequence lastText;

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // lastText is set only in onTextChanged, so this relies on that call coming first. showTab
        // is skipped when tab 0 is already current.
        if (lastText.length() == 0) {
            int currentTab = activity.currentTab;
            if (currentTab != 0) {
                activity.showTab(0);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        lastText = text;
    }
}
