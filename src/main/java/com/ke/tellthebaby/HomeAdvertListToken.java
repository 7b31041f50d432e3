/*
 * Gson type token describing List<AdvertViewBean>, so home advert JSON can be parsed into that
 * generic list type.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AdvertViewBean;

import java.util.List;

class HomeAdvertListToken extends TypeToken<List<AdvertViewBean>> {
    final HomeActivity activity;

    HomeAdvertListToken(HomeActivity activity) {
        this.activity = activity;
    }
}
