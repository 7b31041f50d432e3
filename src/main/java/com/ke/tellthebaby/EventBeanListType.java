/*
 * Gson type token for List<EventBean>, which lets EventActivity parse a JSON array into typed
 * event beans.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.EventBean;

import java.util.List;

class EventBeanListType extends TypeToken<List<EventBean>> {
    EventBeanListType(EventActivity activity){
        this.activity = activity;
    }
    final EventActivity activity;
}
