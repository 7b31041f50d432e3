// Stand-in for the Sina Weibo Android SDK: the picture of a Weibo post, kept as JPEG bytes.
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    @Override
    public boolean hasContent() {
        return imageData != null && imageData.length > 0;
    }
}
