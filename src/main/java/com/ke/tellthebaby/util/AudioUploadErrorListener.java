/*
 * Volley error callback for the record-submission request that AudioUploadTask queues. It shows
 * the generic upload-failure toast through the task's context.
 */
package com.ke.tellthebaby.util;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;

class AudioUploadErrorListener implements ErrorListener
{
    final AudioUploadTask uploadTask;

    AudioUploadErrorListener(AudioUploadTask uploadTask)
    {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
         ToastHelper.showToast(uploadTask.context,
                 R.string.upload_error);   
    }
}
