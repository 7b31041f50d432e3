/*
 * Subclassing Gson's TypeToken keeps the List<ConcernBean> type argument at runtime, so getType()
 * lets Gson build a typed list.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ConcernBean;

import java.util.List;

class ConcernBeanListType extends TypeToken<List<ConcernBean>> {
    final ConcernFragment fragment;
    ConcernBeanListType(ConcernFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
