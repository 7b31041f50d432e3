/*
 * Gson TypeToken subclass capturing List<PlayerCritici>, for parsing a JSON array into typed
 * critique entries.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.PlayerCritici;

import java.util.List;

class CriticismListType extends TypeToken<List<PlayerCritici>> {
    final CriticismActivity activity;
    CriticismListType(CriticismActivity criticismActivity){
        this.activity = criticismActivity;
    }
}
