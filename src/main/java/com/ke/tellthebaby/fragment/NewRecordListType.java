/*
 * Subclassing Gson's TypeToken keeps the List<NewRecordViewBean> type argument at runtime, so
 * getType() lets Gson build a typed list.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewRecordViewBean;

import java.util.List;

class NewRecordListType extends TypeToken<List<NewRecordViewBean>> {
    final EnjoyStoryFragment fragment;
    NewRecordListType(EnjoyStoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
