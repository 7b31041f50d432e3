/*
 * Gson TypeToken subclass that captures List<ActivityStopBean>, so a JSON array can be parsed into
 * that list type; it also holds the fragment it was made for.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ActivityStopBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class ActivityStopTypeToken extends TypeToken<List<ActivityStopBean>> {
    final ActivityStopFragment fragment;

    ActivityStopTypeToken(ActivityStopFragment activityStopFragment) {
        fragment = activityStopFragment;
    }
}
