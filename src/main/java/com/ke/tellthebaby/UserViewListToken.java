/*
 * Gson type token for List<UserViewBean>, which lets fromJson build a typed list despite generic
 * erasure.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.UserViewBean;

import java.util.List;

class UserViewListToken extends TypeToken<List<UserViewBean>> {
    final SearchPageActivity activity;
    UserViewListToken(SearchPageActivity activity) { this.activity = activity; }
}
