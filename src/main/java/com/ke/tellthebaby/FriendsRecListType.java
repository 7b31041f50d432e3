package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.FriendsRecBean;

import java.util.List;

/**
 * Captures List<FriendsRecBean> as a runtime type for Gson.
 */
class FriendsRecListType extends TypeToken<List<FriendsRecBean>> {
}
