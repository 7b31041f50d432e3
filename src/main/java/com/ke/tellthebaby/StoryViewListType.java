package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.StoryViewBean;

import java.util.List;

/**
 * Captures List<StoryViewBean> as a runtime type for Gson.
 */
class StoryViewListType extends TypeToken<List<StoryViewBean>> {
}
