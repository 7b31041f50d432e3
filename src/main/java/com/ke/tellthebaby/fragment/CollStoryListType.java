/*
 * Gson type token for a List of CollStoryBean. Gson reads that type from this subclass's generic
 * superclass when getType is called.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.CollStoryBean;

import java.util.List;

class CollStoryListType extends TypeToken<List<CollStoryBean>> {
    final CollStoryFragment fragment;

    CollStoryListType(final CollStoryFragment fragment) {
        this.fragment = fragment;
    }
}
