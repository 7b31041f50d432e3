/*
 * Gson type token describing List<HotParentBean>, the same generic type HotParentListToken
 * describes, for parsing hot-parent JSON.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.HotParentBean;

import java.util.List;

class HotParentRefreshToken extends TypeToken<List<HotParentBean>> {
    final HotParentActivity activity;

    HotParentRefreshToken(HotParentActivity activity) {
        this.activity = activity;
    }
}
