/*
 * Gson type token for a List of NewStoryViewBean. Gson reads that type from this subclass's
 * generic superclass when getType is called.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewStoryViewBean;

import java.util.List;

class AlbumStoryListType extends TypeToken<List<NewStoryViewBean>> {
    final AlbumStoryFragment fragment;

    AlbumStoryListType(final AlbumStoryFragment fragment) {
        this.fragment = fragment;
    }
}
