/*
 * Gives Gson the concrete generic type List<NewStoryViewBean>, so a JSON array can be parsed into
 * story beans.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewStoryViewBean;

import java.util.List;

class NewStoryListTypeToken extends TypeToken<List<NewStoryViewBean>> {

    final SearchPageActivity activity;

    NewStoryListTypeToken(SearchPageActivity activity) {
        this.activity = activity;
    }
}
