/*
 * Gson type token that captures List<MyTitleBean>, so a JSON array can be parsed into typed
 * MyTitleBean elements.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.MyTitleBean;

import java.util.List;

class MyTitleListTypeToken extends TypeToken<List<MyTitleBean>> {
    final MyTitleActivity activity;

    MyTitleListTypeToken(MyTitleActivity activity) {
        super();
        this.activity = activity;
    }
}
