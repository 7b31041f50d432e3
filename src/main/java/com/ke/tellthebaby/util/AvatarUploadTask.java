/*
 * Uploads the user's avatar image in the background and applies the result on the main thread.
 * onPreExecute shows the loading dialog, and doInBackground posts the named file from
 * StoragePaths.appDir through HttpUploader. handleUploadResult then stores the returned head-image
 * URL in preferences, redraws the avatar view as a circle from a locally saved image and shows a
 * success toast. A failure at either stage ends in the upload-error toast.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import com.ke.tellthebaby.EditActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.media.StoragePaths;

import java.io.File;

import org.json.JSONObject;

public class AvatarUploadTask extends AsyncTask
{
    private Context context;
    private SharedPreferences prefs;
    private ImageView avatarView;
    /**
     * When true, a successful upload also calls EditActivity.resetUpdateFlag.
     */
    private boolean refreshAfterUpload = false;

    public AvatarUploadTask(Context context, SharedPreferences prefs,
            ImageView avatarView, boolean refreshAfterUpload)
    {
        this.context = context;
        this.prefs = prefs;
        this.avatarView = avatarView;
        this.refreshAfterUpload = refreshAfterUpload;
    }

    /**
     * params[0] is a file name under StoragePaths.appDir. Returns the response body, or null when
     * HttpUploader gives null for a non-200 status or a caught failure.
     */
    protected String uploadAvatar(String... params)
    {
        String avatarFileName = params[0];
        File file = new File(StoragePaths.appDir, avatarFileName);
        try
        {
            String response = HttpUploader.uploadHeadImage(file, prefs);
            if (response != null)
                return response;
        }
        catch (Exception e)
        {
            ToastHelper.showToast(context, R.string.upload_error);
        }
        return null;
    }

    protected void handleUploadResult(String result)
    {
        // As in the audio task, the result is handled only while the loading dialog is still open.
        if (UiUtils.isLoadingShowing())
        {
            UiUtils.dismissLoadingDialog();
            if (result == null || result == "" || result.equals(""))
            {
                ToastHelper.showToast(context, R.string.upload_error);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    // The reply must be JSON with a uHeadImageUrl string; otherwise the catch
                    // below shows the error toast. commit writes the preference synchronously
                    // before the view is updated.
                    prefs.edit()
                            .putString("userHeadImgUrl",
                                    json.getString("uHeadImageUrl")).commit();
                    // The displayed image is read from a fixed file in external storage, not from
                    // the uploaded file in StoragePaths.appDir. A missing or undecodable file
                    // makes decodeBitmap return null, which leaves the view unchanged while
                    // success is still reported.
                    String sdcardPath = Environment
                            .getExternalStorageDirectory().getPath();
                    String avatarFileName = sdcardPath
                            + "/.ttbhelp/custom_user_icon.jpg";
                    Bitmap bitmap = UiUtils.decodeBitmap(avatarFileName);
                    if (bitmap != null)
                    {
                        avatarView
                                .setImageBitmap(UiUtils.toCircleBitmap(bitmap));
                    }
                    if (refreshAfterUpload)
                    {
                        EditActivity.resetUpdateFlag();
                    }
                    ToastHelper.showToast(context, R.string.upload_ok);
                }
                catch (Exception e)
                {
                    ToastHelper.showToast(context, R.string.upload_error);
                }
            }
        }
    }

    @Override
    protected void onPreExecute()
    {
        UiUtils.showLoadingDialog(context, R.string.dialog_upload_notice);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return uploadAvatar((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result1)
    {
        String result = (String) result1;
        handleUploadResult(result);
    }
}
