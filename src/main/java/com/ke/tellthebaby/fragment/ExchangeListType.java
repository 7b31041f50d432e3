/*
 * Subclassing Gson's TypeToken keeps the List<ExchangBean> type argument at runtime, so getType()
 * lets Gson build a typed list.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ExchangBean;

import java.util.List;

class ExchangeListType extends TypeToken<List<ExchangBean>> {
    final ExchangeFragment fragment;
    ExchangeListType(ExchangeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
