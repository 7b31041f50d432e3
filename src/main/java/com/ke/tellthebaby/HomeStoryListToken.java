/*
 * Gson type token describing List<NewStoryViewBean>, so home story JSON can be parsed into that
 * generic list type.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewStoryViewBean;

import java.util.List;

class HomeStoryListToken extends TypeToken<List<NewStoryViewBean>> {
    final HomeActivity activity;

    HomeStoryListToken(HomeActivity activity) {
        this.activity = activity;
    }
}
