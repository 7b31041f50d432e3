/*
 * Subclasses TypeToken so Gson can read the List<WebBean> type argument at runtime.
 */
package com.ke.tellthebaby.request;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.WebBean;

import java.util.List;

class WebListTypeToken extends TypeToken<List<WebBean>>{
    final WebListResponseListener owner;


    WebListTypeToken(WebListResponseListener owner)
    {
        super();
        this.owner=owner;
    }
}
