/*
 * Keeps the JPushManager that builds it and receives a result code, an alias and a tag set through
 * its single overridden method.
 */
package com.ke.tellthebaby.jpush;

import cn.jpush.android.api.f;

import java.util.Set;

class JPushAliasCallback implements f {
    final JPushManager manager;

    JPushAliasCallback(JPushManager manager){
        this.manager = manager;
    }

    @Override
    public void a(int resultCode, String alias, Set<String> tags) {
        switch (resultCode){

        }
    }
}
