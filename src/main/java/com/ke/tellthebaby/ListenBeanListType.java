package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ListenBean;

import java.util.List;

/**
 * Captures List<ListenBean> as a runtime type for Gson.
 */
class ListenBeanListType extends TypeToken<List<ListenBean>> {
}
