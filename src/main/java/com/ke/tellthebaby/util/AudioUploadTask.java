/*
 * Uploads a recorded audio file in two stages. The AsyncTask first posts the file as multipart
 * data through HttpUploader, off the main thread. Back on the main thread it reads the returned
 * audio id, marks the upload button as uploaded and queues a Volley POST that registers the
 * record. AudioUploadResponseListener and AudioUploadErrorListener handle that second reply
 * through this task's package-visible fields. The loading dialog opened in onPreExecute covers the
 * first stage and is dismissed before the second request is queued.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.customview.DrawableCenterTextView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class AudioUploadTask extends AsyncTask
{

    String          fileName;
    String          title;
    int             sourceType;
    int             shareType   = 2;                                           // 0：上传后分享，1：上传后返回主界面
    Context         context;
    /**
     * Static, so the last record id received by any instance is shared and read through
     * getRecordId. It stays 0 until a successful reply with a source type other than 4 sets it.
     */
    static int      recordId    = 0;
    SharedPreferences prefs;
    private int     categoryId;
    private int     audioId;
    private DrawableCenterTextView uploadButton;

    public AudioUploadTask(Context context, String fileName,
            String title, SharedPreferences prefs, int categoryId,
            int sourceType, int shareType, DrawableCenterTextView uploadButton)
    {
        this.context = context;
        this.fileName = fileName;
        this.title = title;
        this.prefs = prefs;
        this.categoryId = categoryId;
        this.sourceType = sourceType;
        this.shareType = shareType;
        this.uploadButton = uploadButton;
    }

    /**
     * Runs on the worker thread, and params[0] is a file name resolved against
     * StoragePaths.appDir. Returns the raw response body, or null when HttpUploader yields null
     * because of a non-200 status or a caught failure.
     */
    protected String uploadFile(String... params)
    {
        String audioFileName = params[0];
        File file = new File(StoragePaths.appDir, audioFileName);
        try
        {
            String response = HttpUploader.uploadAudio(file, prefs);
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
        // The result is acted on only while the loading dialog is still showing. If the dialog was
        // dismissed elsewhere, the result is dropped without any message.
        if (UiUtils.isLoadingShowing())
        {
            UiUtils.dismissLoadingDialog();
            if (result != null)
            {
                handleUploadResponse(result);
            }
            else
            {
                ToastHelper.showToast(context, R.string.upload_error);
            }
        }
    }

    private void handleUploadResponse(String response)
    {
        try
        {
            // The upload reply must be JSON with an integer audId. A missing key or an unparsable
            // body throws, which ends in the error toast without submitting the record or changing
            // the button.
            JSONObject json = new JSONObject(response);
            audioId = json.getInt("audId");
            uploadButton.setText(context.getResources().getString(
                            R.string.popwin_text_uploaded));
            uploadButton
                    .setBackgroundResource(R.drawable.btn_upload_uploaded);
            // 调用http接口，用于保存上传到服务器的音频文件信息
            submitRecord(ApiRequests.messageUrl);
        }
        catch (Exception e)
        {
            ToastHelper.showToast(context, R.string.upload_error);
        }
    }

    public static int getRecordId()
    {
        return recordId;
    }

    @Override
    protected void onPreExecute()
    {
        UiUtils.showLoadingDialog(context, R.string.dialog_upload_notice);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // The first execute argument must be a String file name; any other type fails this cast.
        return uploadFile((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result1)
    {
        String result = (String) result1;
        handleUploadResult(result);
    }

    /**
     * Sends audioId, categoryId and title under the request key UPLOADREC as a POST to url. It
     * must run after handleUploadResponse has set audioId, otherwise 0 is sent.
     */
    public void submitRecord(String url)
    {
        String key = "UPLOADREC";
        String body = RequestBuilder.buildAudioRecordRequest(audioId,
                categoryId, title);
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, key,
                body);
        Listener<JSONObject> listener = new AudioUploadResponseListener(this);
        ErrorListener errorListener = new AudioUploadErrorListener(this);
        JsonObjectRequest2 jsonRequest = new JsonObjectRequest2(
                Method.POST, url, postData, listener, errorListener);
        RequestQueueHolder.getQueue().add(jsonRequest);
    }
}
