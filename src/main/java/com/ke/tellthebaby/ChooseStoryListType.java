/*
 * Gson TypeToken subclass that captures List<ChooseStroyBean>, so a JSON array can be parsed into
 * a typed list of story beans.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ChooseStroyBean;

import java.util.List;

class ChooseStoryListType extends TypeToken<List<ChooseStroyBean>>{
    final ChooseStoryActivity activity;

    ChooseStoryListType(ChooseStoryActivity activity) {
        this.activity = activity;
    }
}
