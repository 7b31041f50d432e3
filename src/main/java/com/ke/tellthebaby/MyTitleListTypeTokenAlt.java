/*
 * Gson type token that also captures List<MyTitleBean>, with the same generic type as
 * MyTitleListTypeToken.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.MyTitleBean;

import java.util.List;

class MyTitleListTypeTokenAlt extends TypeToken<List<MyTitleBean>> {
    final MyTitleActivity activity;

    MyTitleListTypeTokenAlt(MyTitleActivity activity) {
        super();
        this.activity = activity;
    }
}
