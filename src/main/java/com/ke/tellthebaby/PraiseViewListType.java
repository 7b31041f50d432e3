package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.PraiseViewBean;

import java.util.List;

/**
 * Captures List<PraiseViewBean> as a runtime type for Gson.
 */
class PraiseViewListType extends TypeToken<List<PraiseViewBean>> {
}
