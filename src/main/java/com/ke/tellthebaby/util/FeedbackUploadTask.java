/*
 * Sends user feedback in two stages. doInBackground uploads the chosen image files as one
 * multipart request through HttpUploader. On the main thread, the returned fbImages value goes
 * into a Volley POST that carries the feedback text, and FeedbackResponseListener or
 * FeedbackErrorListener handles the reply. The loading dialog opened in onPreExecute stays up
 * across both stages and is closed by whichever path ends the flow.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.FeedbackAdapter;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackUploadTask extends AsyncTask
{
    Context context;
    /**
     * Collects one File for each path passed to collectAndUpload; entries are only ever added.
     */
    private List<File> files = new ArrayList<File>();
    private SharedPreferences prefs;
    FeedbackAdapter imageAdapter;
    EditText contentEdit;
    TextView countText;
    /**
     * The constructor replaces this list with the caller's list, so FeedbackResponseListener
     * clears and refills the same list the screen holds.
     */
    List<Uri> imageUris = new ArrayList<Uri>();;
    /**
     * Set from the first execute argument in collectAndUpload and cleared by
     * FeedbackResponseListener on success; it is null until the task runs.
     */
    List<String> imagePaths;

    public FeedbackUploadTask(Context context, SharedPreferences prefs,
            FeedbackAdapter imageAdapter, EditText contentEdit,
            List<Uri> imageUris, TextView countText)
    {
        this.context = context;
        this.prefs = prefs;
        this.imageAdapter = imageAdapter;
        this.contentEdit = contentEdit;
        this.imageUris = imageUris;
        this.countText = countText;
    }

    /**
     * params[0] is a list of full file paths. Returns the raw reply, or null when HttpUploader
     * returns null.
     */
    protected String collectAndUpload(List<String>... params)
    {
        imagePaths = params[0];
        for (int i = 0; i < imagePaths.size(); i++)
        {
            File file = new File(imagePaths.get(i));
            files.add(file);
        }
        try
        {
            String response = HttpUploader.uploadFeedbackImages(files, prefs);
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
        // Unlike the audio and avatar tasks, this method does not check the loading dialog. Each
        // failure exit dismisses the dialog itself, while success leaves it open for the second
        // request.
        if (result == null || result == "" || result.equals(""))
        {
            UiUtils.dismissLoadingDialog();
            ToastHelper.showToast(context, R.string.upload_error);
            return;
        }
        try
        {
            JSONObject json = new JSONObject(result);
            // The upload reply must be JSON with an fbImages string, which is forwarded unchanged
            // as the image value of the feedback request.
            String urls = json.getString("fbImages");
            submitFeedback(ApiRequests.messageUrl, urls);
        }
        catch (Exception e)
        {
            UiUtils.dismissLoadingDialog();
            ToastHelper.showToast(context, R.string.upload_error);
        }
    }

    /**
     * Builds the body from the current text of contentEdit and urlHost under the request key
     * FEEDBACK, then queues the POST on the shared Volley queue.
     */
    public void submitFeedback(String url, String urlHost)
    {
        String key = "FEEDBACK";
        String body = RequestBuilder.buildFeedbackRequest(
                contentEdit.getText().toString(), urlHost);
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, key,
                body);
        Listener<JSONObject> listener = new FeedbackResponseListener(this);
        ErrorListener errorListener = new FeedbackErrorListener(this);
        JsonObjectRequest2 jsonRequest = new JsonObjectRequest2(
                Method.POST, url, postData, listener, errorListener);
        RequestQueueHolder.getQueue().add(jsonRequest);
    }

    @Override
    protected void onPreExecute()
    {
        UiUtils.showLoadingDialog(context, R.string.dialog_upload_notice);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // The varargs array is cast as a whole, so execute must be given List<String> arguments;
        // only the first is used.
        return collectAndUpload((List<String>[]) params);
    }

    @Override
    protected void onPostExecute(Object result1)
    {
        String result = (String) result1;
        handleUploadResult(result);
    }
}
