/*
 * Opens a screen for the tapped row of the settings list. Rows 0 and 1 launch WebPageActivity with
 * a "url" extra, and row 2 launches FeedBackActivity. Any other position does nothing.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** Setting list item click action. */
class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;
    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        switch (pos) {
            case 0: {
                final Bundle bundle = new Bundle();
                // The url comes from the web2 pref, falling back to the activity's statementUrl
                // when that key is absent.
                bundle.putString("url",
                        activity.prefs.getString("web2", activity.statementUrl));
                final Intent intent = new Intent(activity, WebPageActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                final Bundle bundle = new Bundle();
                // Row 1 reads the web5 pref, with emptyValue as the fallback when the key is
                // missing.
                bundle.putString("url",
                        activity.prefs.getString("web5", activity.emptyValue));
                final Intent intent = new Intent(activity, WebPageActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                final Intent intent = new Intent(activity, FeedBackActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
