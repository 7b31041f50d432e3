/*
 * Gson type token that captures List<OptBean>, so a JSON array can be parsed into typed OptBean
 * elements.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.OptBean;

import java.util.List;

class MinuteOptListTypeToken extends TypeToken<List<OptBean>> {
    final MinuteActivity activity;

    MinuteOptListTypeToken(MinuteActivity activity) {
        super();
        this.activity = activity;
    }
}
