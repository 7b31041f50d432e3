package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.RecordViewBean;

import java.util.List;

/**
 * Captures List<RecordViewBean> as a runtime type for Gson.
 */
class RecordViewListType extends TypeToken<List<RecordViewBean>> {
}
