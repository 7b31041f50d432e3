/*
 * Gson type token for a List of NewStoryViewBean. Gson reads that type from this subclass's
 * generic superclass when getType is called.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewStoryViewBean;

import java.util.List;

class ClassifyStoryListType extends TypeToken<List<NewStoryViewBean>> {
    final ClassifyStoryFragment fragment;

    ClassifyStoryListType(final ClassifyStoryFragment fragment) {
        this.fragment = fragment;
    }
}
