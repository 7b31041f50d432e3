/*
 * Subclassing Gson's TypeToken keeps the List<CardBean> type argument at runtime, so getType() can
 * tell Gson to build a typed list.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.CardBean;

import java.util.List;

class CardListType extends TypeToken<List<CardBean>> {
    final ConvertFragment fragment;
    CardListType(ConvertFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
