package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.StoryTypeBean;

import java.util.List;

/**
 * Captures List<StoryTypeBean> as a runtime type for Gson.
 */
class StoryTypeListType extends TypeToken<List<StoryTypeBean>> {
}
