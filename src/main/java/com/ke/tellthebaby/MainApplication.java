/*
 * Runs once when the process starts. It points ApiRequests at the configured server, clears the
 * player-window flag in "ttb_sharepreference", and then sets up the request queue, the image
 * loader and push, in that order.
 */
package com.ke.tellthebaby;

import android.app.Application;

import com.ke.tellthebaby.jpush.JPushManager;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.ImageLoaderHolder;
import com.ke.tellthebaby.request.RequestQueueHolder;

public class MainApplication extends Application
{

    /**
     *       
     * 功能描述：初始化请求队列和图片加载
     *        
     */
    private void initLibraries()
    {
        // Activities such as NewBaseFragmentActivity add requests to this queue, and
        // Application.onCreate runs before any of them.
        RequestQueueHolder.initQueue(this);
        initDataStore();
    }

    /**
     * 
     * 功能描述：初始化Imageloader
     *  
     */
    private void initDataStore()
    {
        ImageLoaderHolder.getInstance().initImageLoader();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        ApiRequests.setServer(getString(R.string.server_url));
        // No player window outlives its process, so a new process starts with the window flag cleared.
        getSharedPreferences("ttb_sharepreference", MODE_PRIVATE).edit().putBoolean("isOpenPlayerWin", false).commit();
        initLibraries();      
        JPushManager.getInstance().init(this);
    }
}
