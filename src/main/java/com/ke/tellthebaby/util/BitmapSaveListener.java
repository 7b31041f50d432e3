/*
 * Volley image listener that puts the downloaded bitmap into the view first and only then writes
 * it as a PNG to the given file, so a failed write still leaves the image on screen and the
 * failure is only printed.
 */
package com.ke.tellthebaby.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows a downloaded image and keeps it as a PNG file for the next start.
 */
class BitmapSaveListener implements Response.Listener<Bitmap>
{
    private final ImageView imageView;
    private final File cacheFile;

    BitmapSaveListener(ImageView imageView, File cacheFile)
    {
        this.imageView = imageView;
        this.cacheFile = cacheFile;
    }

    @Override
    public void onResponse(Bitmap bitmap)
    {
        imageView.setImageBitmap(bitmap);
        try
        {
            FileOutputStream out = new FileOutputStream(cacheFile);
            try
            {
                // PNG is lossless, so the quality of 100 has no effect on the file, and the
                // finally block closes the stream even when compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
