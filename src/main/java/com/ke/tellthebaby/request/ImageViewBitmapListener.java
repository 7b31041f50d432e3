/*
 * Response listener that crops each delivered bitmap to a circle with UiUtils and shows it in the
 * ImageView it was built with.
 */
package com.ke.tellthebaby.request;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.ke.tellthebaby.util.UiUtils;

class ImageViewBitmapListener implements Response.Listener<Bitmap>{
    private final ImageView imageView;

    ImageViewBitmapListener(ImageView imageView)
    {
        this.imageView=imageView;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    public void showBitmap(Bitmap bitmap)
    {
        imageView.setImageBitmap(UiUtils.toCircleBitmap(bitmap));
    }
}
