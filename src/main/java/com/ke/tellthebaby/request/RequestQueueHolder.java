/*
 * Holds the app-wide Volley queue. initQueue creates it and replaces any earlier queue; getQueue
 * throws IllegalStateException until then.
 */
package com.ke.tellthebaby.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder
{
    private static RequestQueue queue;

    public static RequestQueue getQueue()
    {
        if(queue==null)
            throw new IllegalStateException("Not initialized");
        return queue;
    }

    /** The same queue under the name the older screens call. */
    public static RequestQueue getRequestQueue(){return getQueue();}

    public static void initQueue(Context context)
    {
        queue=Volley.newRequestQueue(context);
    }
}
