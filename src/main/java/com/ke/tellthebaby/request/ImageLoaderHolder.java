/*
 * Keeps one lazily created holder whose ImageLoader shares the Volley queue from
 * RequestQueueHolder and an LruImageCache sized from the heap. initImageLoader must run after
 * RequestQueueHolder.initQueue, or getQueue throws, and getImageLoader returns null until it has
 * run.
 */
package com.ke.tellthebaby.request;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.ke.tellthebaby.util.LruImageCache;

public class ImageLoaderHolder
{
    private static ImageLoaderHolder instance;
    private ImageCache imageCache;
    private ImageLoader imageLoader;

    public static ImageLoaderHolder getInstance()
    {
        if(instance==null)
            instance=new ImageLoaderHolder();
        return instance;
    }

    public void initImageLoader(){
        // Use an eighth of the maximum heap for the image cache
        int cacheSize=(int)Runtime.getRuntime().maxMemory()/8;
        // The cast happens before the division: a 268435456-byte maximum heap gives 33554432.
        imageCache=new LruImageCache(cacheSize);
        imageLoader=new ImageLoader(RequestQueueHolder.getQueue(),imageCache);
    }

    public ImageLoader getImageLoader()
    {
        return imageLoader!=null?imageLoader:null;
    }
}
