/*
 * Subclassing Gson's TypeToken keeps the List<FansBean> type argument at runtime for typed Gson
 * parsing.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.FansBean;

import java.util.List;

class FansListType extends TypeToken<List<FansBean>> {
    final FansFragment fragment;
    FansListType(FansFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
