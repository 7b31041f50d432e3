package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.FriendsRecomBean;

import java.util.List;

/**
 * Captures List<FriendsRecomBean> as a runtime type for Gson.
 */
class FriendsRecomListType extends TypeToken<List<FriendsRecomBean>> {
}
