/*
 * Handles the server's JSON reply to AudioUploadTask's record submission. The reply is parsed into
 * a BaseBean. On error code "0" the listener reads the new record id into the task's static field,
 * updates the background-music order entry and enables WeChat sharing. It then either sends the
 * story share or returns to the main screen, depending on the task's shareType. Any other code, or
 * an exception inside the success branch, ends in the upload-error toast.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.WannaHearMainActivity;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.BackMusicManager;

import org.json.JSONObject;

class AudioUploadResponseListener implements Listener<JSONObject>
{
    final AudioUploadTask uploadTask;

    AudioUploadResponseListener(AudioUploadTask uploadTask)
    {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Gson gson = new Gson();
        BaseBean baseBean = gson
                .fromJson(response.toString(), BaseBean.class);
        if (baseBean.getErrCode().equals("0"))
        {
            try
            {
                // Source type 4 skips all post-processing: the reply is accepted, but nothing is
                // parsed, stored or shown.
                if (4 != uploadTask.sourceType)
                {
                    // On success the msg field itself holds a JSON string, e.g. {"recId":42}, so
                    // it is parsed a second time to get the record id.
                    JSONObject jsonResult = new JSONObject(baseBean
                            .getMsg());
                    AudioUploadTask.recordId = jsonResult.getInt("recId");
                    // The music entry key is the file name, an underscore, then the title with
                    // spaces removed. For example, "abc" and "My Story" give "abc_MyStory".
                    BackMusicManager.updateMusicOrder(uploadTask.context, uploadTask.fileName + "_"
                                    + uploadTask.title.replace(" ", ""),
                            AudioUploadTask.recordId, 1);
                    // 修改全局配置，分享到微信可用
                    SharePopupWindow2.setWxAvailable(true);
                    // 调用分享功能
                    if (uploadTask.shareType == 0)
                    {
                        ApiRequests.sendStoryShare(ApiRequests.messageUrl,
                                uploadTask.context, AudioUploadTask.recordId,
                                uploadTask.prefs, uploadTask.sourceType,
                                uploadTask.fileName, uploadTask.context.getResources()
                                        .getString(R.string.wx_share_content));
                    }
                    else if (uploadTask.shareType == 1)
                    {
                        ToastHelper.showToast(uploadTask.context, R.string.popwin_text_updated);
                        // shareType 1 shows the updated toast, opens the main screen marked as
                        // coming from chooseStory and finishes the hosting context, which must be
                        // an Activity for the cast to succeed. Values other than 0 and 1 do
                        // nothing after the flag update.
                        Intent intent = new Intent(uploadTask.context,
                                WannaHearMainActivity.class);
                        intent.putExtra("fromActivity", "chooseStory");
                        uploadTask.context.startActivity(intent);
                        ((Activity) uploadTask.context).finish();
                    }
                }
            }
            catch (Exception e)
            {
                ToastHelper.showToast(uploadTask.context,
                        R.string.upload_error);
            }
        }
        else
        {
            ToastHelper.showToast(uploadTask.context, R.string.upload_error);
        }
    }
}
