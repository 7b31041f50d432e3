package com.ke.tellthebaby.util;

/**
 * Told the outcome of an UploadTask: the server reply of a finished upload, or that no upload is running any more.
 */
public interface UploadCallback
{
    void onUploaded(String result);

    void onUploadStatus(boolean uploading);
}
