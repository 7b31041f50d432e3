/*
 * Runs a search when the keyboard's search action fires in SearchActivity. Empty input shows a
 * toast. Otherwise tab 1 is shown and the query is put at the front of the comma-separated
 * "history" preference.
 */
package com.ke.tellthebaby;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ke.tellthebaby.util.ToastHelper;

/**
 * Editor action listener for search EditText in SearchActivity,
 * handles IME_ACTION_SEARCH to show tab 1 and update search history.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                // Only a length of zero counts as empty, so input made only of spaces is still
                // searched and stored.
                if (activity.searchEdit.getText().equals("") || activity.searchEdit.getText().length() == 0) {
                    ToastHelper.showToast(activity, R.string.toast_notice_null);
                } else {
                    activity.showTab(1);
                    if (activity.preferences.contains("history")) {
                        String current = activity.preferences.getString("history", "");
                        // If the key holds an empty string, this query is not saved at all and the
                        // stored value stays empty.
                        if (!current.equals("")) {
                            String[] original = current.split(",");
                            // With four stored entries, the new query takes the place of the first
                            // one. For example, "a,b,c,d" with query "e" gives "e,b,c,d".
                            if (original.length == 4) {
                                String history = activity.searchEdit.getText().toString() + ","
                                        + original[1] + ","
                                        + original[2] + ","
                                        + original[3];
                                activity.preferences.edit().putString("history", history).commit();
                            } else {
                                // With any other count, all old entries are kept after the query,
                                // so "a,b" with "e" gives "e,a,b". A query that is already in the
                                // list is added again.
                                String history = activity.searchEdit.getText().toString();
                                for (int i = 0; i < original.length; i++) {
                                    history += "," + original[i];
                                }
                                activity.preferences.edit().putString("history", history).commit();
                            }
                        }
                    } else {
                        String history = activity.searchEdit.getText().toString();
                        activity.preferences.edit().putString("history", history).commit();
                    }
                }
                break;
            }
        }
        // Returns true for every action id, so the editor treats each action as handled.
        return true;
    }
}
