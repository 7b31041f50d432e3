package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.media.StoragePaths;

import java.io.File;

/**
 * Uploads one local recording from the app folder (upload.action) and hands the reply to its UploadCallback.
 */
public class UploadTask extends AsyncTask<String, Void, String>
{
    private Activity activity;
    private SharedPreferences prefs;
    private UploadCallback callback;

    public UploadTask(Activity activity, SharedPreferences prefs)
    {
        this.activity = activity;
        this.prefs = prefs;
    }

    public void setCallback(UploadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute()
    {
        UiUtils.showLoadingDialog(activity, R.string.dialog_upload_notice);
    }

    // params[0] is the file name under StoragePaths.appDir
    @Override
    protected String doInBackground(String... params)
    {
        return HttpUploader.uploadAudio(new File(StoragePaths.appDir, params[0]), prefs);
    }

    /**
     * A reply goes to onUploaded (which reads audId); no reply shows the error toast and clears
     * the caller's uploading flag.
     */
    @Override
    protected void onPostExecute(String result)
    {
        if (UiUtils.isLoadingShowing())
        {
            UiUtils.dismissLoadingDialog();
        }
        if (result != null)
        {
            callback.onUploaded(result);
        }
        else
        {
            ToastHelper.showToast(activity, R.string.upload_error);
            callback.onUploadStatus(false);
        }
    }
}
