/*
 * On click, opens the FAQ page in WebPageActivity, passing its address under the "url" extra.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.request.ApiRequests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.WebPageActivity;

class FaqClickListener implements View.OnClickListener {
    final ConvertFragment fragment;
    FaqClickListener(ConvertFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The address is the stored "web4" preference when that key exists; otherwise it is a
        // fixed path on ApiRequests.server.
        bundle.putString("url", this.fragment.prefs.getString("web4", ApiRequests.server + "/bbt3.0/faq/faq.html"));
        intent.putExtras(bundle);
        intent.setClass(this.fragment.getActivity(), WebPageActivity.class);
        this.fragment.getActivity().startActivity(intent);
    }
}
