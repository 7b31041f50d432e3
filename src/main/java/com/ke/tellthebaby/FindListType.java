/*
 * Gson type token for List<FindBean>, which lets DiscoveryActivity parse a JSON array into typed
 * beans.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.FindBean;

import java.util.List;

class FindListType extends TypeToken<List<FindBean>>{
    
    FindListType(DiscoveryActivity activity){
        this.activity = activity;
    }
    final DiscoveryActivity activity;

};
