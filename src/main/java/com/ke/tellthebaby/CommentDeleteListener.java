/*
 * Handles the server reply to deleting one comment in CriticismActivity. It closes any loading
 * dialog and parses the reply as a BaseBean. On errCode "0" it removes the captured comment from
 * critiqueList and refreshes the adapter; any other code shows the delete-error toast.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PlayerCritici;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class CommentDeleteListener implements Response.Listener {
    
    private final PlayerCritici critici;
	
	CommentDeleteListener(CriticismActivity activity, PlayerCritici critici){
		this.activity  = activity;
		this.critici = critici;
	}
	
	public void handleCommentDelete(JSONObject response){
		if(UiUtils.isLoadingShowing()){
			UiUtils.dismissLoadingDialog();
		}
		BaseBean base = new Gson().fromJson(response.toString(),BaseBean.class);
		
		if(base.getErrCode().equals("0")){
			// The comment is found by indexOf when the reply arrives, not by a stored position,
			// because posts insert new comments at index 0 and shift the others; if it is already
			// gone, only the refresh runs.
			int position = activity.critiqueList.indexOf(critici);
            if(position >= 0){
                activity.critiqueList.remove(position);
            }
            activity.adapter.notifyDataSetChanged();
			
		}else{
			ToastHelper.showToast(activity, R.string.erroe_comment_delete);
		}
	}
	
	@Override
	public void onResponse(Object response) {
		handleCommentDelete((JSONObject) response);
	}
	final CriticismActivity activity;

}
