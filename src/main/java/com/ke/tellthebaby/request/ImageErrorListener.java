/*
 * Volley error callback for ApiRequests.loadImage. When the image request fails, it puts the
 * default_icon drawable into the target ImageView instead.
 */
package com.ke.tellthebaby.request;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;

class ImageErrorListener implements Response.ErrorListener {
    private final ImageView imageView;

    ImageErrorListener(ImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setImageResource(R.drawable.default_icon);
    }
}
