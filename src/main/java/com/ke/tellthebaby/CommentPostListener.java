/*
 * Handles the server reply to posting a comment from CriticismActivity. On errCode "0" the msg
 * field is parsed a second time as the new PlayerCritici and put at the top of critiqueList. The
 * input is then cleared and the list scrolls to the top. Any other code closes the loading dialog
 * and shows notice_comment.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PlayerCritici;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

/**
 * 评论
 * @ClassName CommentPostListener
 */
class CommentPostListener implements Listener {
    
    CommentPostListener(CriticismActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        
        handleCommentPost((JSONObject) obj);
        
    }
    
    public void handleCommentPost(JSONObject obj){
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(obj.toString(), BaseBean.class);
        
        if(base.getErrCode().equals("0")){
            
            // The loading dialog is closed before the steps that can fail, so an exception still
            // leaves it closed, and the failure shows error_notice instead.
            try{
            if(UiUtils.isLoadingShowing()){
                UiUtils.dismissLoadingDialog();
            }
    
            // 刷新评论
            PlayerCritici critic = gson.fromJson(base.getMsg(), PlayerCritici.class);
            activity.critiqueList.add(0, critic);
            
            // This is the first comment on a page that had none. The empty notice is hidden, the
            // list is shown and the adapter is built before notifyDataSetChanged below uses it;
            // firstLoaded stops this from running again.
            if(activity.critiqueList.size() == 1 && (!activity.firstLoaded)){
                activity.noticeText.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.setupAdapter();
                activity.firstLoaded = true;
            }
            
            activity.toggleKeyboard();
            activity.adapter.notifyDataSetChanged();
            // commentEditText is static on CriticismActivity, so it is reached through the class.
            CriticismActivity.commentEditText.setText("");
            // Touch focus plus selection 0 brings the newly inserted comment into view.
            activity.listView.requestFocusFromTouch();
            activity.listView.setSelection(0);
            
            }catch(Exception e){
                ToastHelper.showToast(activity, R.string.error_notice);
            }
            
            
        }else{
            if(UiUtils.isLoadingShowing()){
                UiUtils.dismissLoadingDialog();
            }
            ToastHelper.showToast(activity, R.string.notice_comment);
        
        }
    }

    final CriticismActivity activity;

}
