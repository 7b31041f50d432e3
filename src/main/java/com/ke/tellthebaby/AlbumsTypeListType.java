/*
 * Gson type token for List<AlbumsTypeBean>; the generic signature of this subclass lets Gson build
 * a typed list from a JSON array.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsTypeBean;

import java.util.List;

class AlbumsTypeListType extends TypeToken<List<AlbumsTypeBean>> {
    
    AlbumsTypeListType(DiscoveryActivity activity){
        this.activity = activity;
    }
    final DiscoveryActivity activity;

};
