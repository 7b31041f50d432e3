/*
 * Gives the app one shared JPushManager, created on the first getInstance call, whose
 * Context-taking methods pass that Context straight to static calls on d and return the result
 * where there is one.
 */
package com.ke.tellthebaby.jpush;

import android.content.Context;

import cn.jpush.android.api.d;
import cn.jpush.android.api.f;

public class JPushManager {
    private static JPushManager instance;
    private final f tagCallback;
    private final f aliasCallback;

    public static JPushManager getInstance(){
        if(instance == null){
            instance = new JPushManager();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get one; each callback gets this manager as its
     * back-reference.
     */
    private JPushManager(){
        tagCallback = new JPushTagCallback(this);
        aliasCallback = new JPushAliasCallback(this);
    }

    public void init(Context context){
        d.a(true);
        d.a(context);
    }

    public void stopPush(Context context){
        d.d(context);
    }

    public void resumePush(Context context){
        d.c(context);
    }

    public String getRegistrationId(Context context){
        return d.b(context);
    }

}
