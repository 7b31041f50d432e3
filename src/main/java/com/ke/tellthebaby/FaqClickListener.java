/*
 * Opens the FAQ page in WebPageActivity from RecordLogActivity. It stops the activity's player
 * window first, then passes the URL to the new activity under the "url" extra.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.request.ApiRequests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FaqClickListener implements View.OnClickListener {

    final RecordLogActivity activity;

    FaqClickListener(RecordLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayerWindow();

        Intent faqIntent = new Intent();
        Bundle faqBundle = new Bundle();
        // The URL comes from the "web1" preference and falls back to the FAQ page on
        // ApiRequests.server when that preference is unset.
        String faqUrl = activity.prefs.getString("web1", ApiRequests.server + "/bbt3.0/faq/faq.html");
        faqBundle.putString("url", faqUrl);
        faqIntent.putExtras(faqBundle);
        faqIntent.setClass(activity, WebPageActivity.class);
        activity.startActivity(faqIntent);
    }
}
