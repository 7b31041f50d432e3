/*
 * Gson type token for List<NewStoryViewBean>, which lets fromJson build a typed list despite
 * generic erasure.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewStoryViewBean;

import java.util.List;

class NewStoryListToken extends TypeToken<List<NewStoryViewBean>> {
    final SearchPageActivity activity;
    NewStoryListToken(SearchPageActivity activity) { this.activity = activity; }
}
