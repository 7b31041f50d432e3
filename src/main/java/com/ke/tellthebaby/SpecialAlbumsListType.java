/*
 * Gson type token for List<SpecialAlbumsBean>, which lets DiscoveryActivity parse a JSON array
 * into typed album beans.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.SpecialAlbumsBean;

import java.util.List;

class SpecialAlbumsListType extends
TypeToken<List<SpecialAlbumsBean>> {
SpecialAlbumsListType(DiscoveryActivity activity){
    this.activity = activity;
}
final DiscoveryActivity activity;
}
