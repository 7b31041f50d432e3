/*
 * Shows the daily task list and runs each task's action from its row button. getView decides per
 * row whether the button is live, with a click listener that calls onMissionAction, or shows a
 * finished state with no listener. onMissionAction opens an activity, or for position 1 posts a
 * sign-in request through the shared Volley queue. On success, SignInResponseListener reloads
 * tasks via loadTasks and shows a reward dialog, and TaskListResponseListener replaces tasks with
 * the parsed list. The listener classes in this package read and write tasks, context,
 * broadcastManager, signInResult and taskListResult directly.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.ke.tellthebaby.MainActivity;
import com.ke.tellthebaby.MessageActivity;
import com.ke.tellthebaby.MyTitleActivity;
import com.ke.tellthebaby.PersonMessageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.TaskBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MissionAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<TaskBean> tasks;
	public Context context;
	LocalBroadcastManager broadcastManager;
	/**
	 * These hold the parsed msg payloads of the latest sign-in and task-list replies.
	 * SignInResponseListener and TaskListResponseListener assign them.
	 */
	JSONObject  signInResult,taskListResult;//我的签到

	
	public MissionAdapter(Context context,List<TaskBean> tasks) {
		inflater = LayoutInflater.from(context);
		this.tasks =tasks;   
		this.context = context;
        // SignInDialogClickListener sends the refresh broadcast through this manager once the
        // reward dialog is closed.
        broadcastManager = LocalBroadcastManager.getInstance(context);
	}

	/**
	 *	签到任务处理
	 */
	public void signIn(){
		// The wait dialog opens only if none is showing. It is closed later by
		// SignInErrorListener, by the errCode "2" branch of SignInResponseListener, or by the task
		// reload that follows a successful sign-in.
		if(!UiUtils.isWaitShowing()){
			UiUtils.showWaitDialog(context);
		}
		SharedPreferences sp = context.getSharedPreferences(
				"ttb_sharepreference", context.MODE_PRIVATE);
		// The POST params come from the stored preferences with the action "SIGNIN" and no extra
		// payload. The reply is handled asynchronously by the two listeners passed below.
		Map<String, String> params = RequestBuilder.buildPostData(sp,
				"SIGNIN", null);
		JsonObjectRequest2 jsonObjectRequest = new JsonObjectRequest2(Method.POST,
				ApiRequests.messageUrl, params,
				new SignInResponseListener(this), new SignInErrorListener(this));
		// 将定义的请求添加到请求队列中去
		RequestQueueHolder.getQueue().add(jsonObjectRequest);	
	}
	
	/**
	 * 任务处理
	 * @param position
	 */
	public void onMissionAction(int position){
		
		// The action is chosen by row index, not by the TaskBean. 0 opens the profile, 1 signs in,
		// 2 opens titles and 3 opens messages; any other index does nothing.
		switch(position){
		case 0:
			Intent intent_MPS = new Intent(context, PersonMessageActivity.class);  
			context.startActivity(intent_MPS); 
			break;
			
		case 1:
			// 签到处理
			signIn();
			break;
			
		case 2:
			Intent intent_My = new Intent(context, MyTitleActivity.class);  
			context.startActivity(intent_My); 
			break;
			
		case 3:
			Intent intent = new Intent(context,MessageActivity.class);
			Bundle bundle1 = new Bundle();
			// MainActivity's static startTime and endTime travel as a Bundle under the extra
			// "queryBean".
			bundle1.putString("startTime", MainActivity.startTime);
			bundle1.putString("endTime", MainActivity.endTime);
			intent.putExtra("queryBean", bundle1);
			context.startActivity(intent);
			break;
		}
		
	}
	
	/**
	 * 任务列表加载
	 */
	public void loadTasks() {
		// tasks is emptied at once, so getCount returns 0 until TaskListResponseListener assigns
		// the parsed list.
		tasks = new ArrayList<>();
		SharedPreferences sp = context.getSharedPreferences(
				"ttb_sharepreference", context.MODE_PRIVATE);
		// Same endpoint as sign-in, but with the action "LEVEL" and a type payload built from "0".
		Map<String, String> params = RequestBuilder.buildPostData(sp,
				"LEVEL",
				RequestBuilder.buildTypeRequest("0"));
		JsonObjectRequest2 jsonObjectRequest = new JsonObjectRequest2(
				Method.POST, ApiRequests.messageUrl, params,
				new TaskListResponseListener(this), new TaskListErrorListener(this));
		// 将定义的请求添加到请求队列中去
		RequestQueueHolder.getQueue().add(jsonObjectRequest);

	}
	
	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MissionViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_mission, parent, false);
            viewHolder = new MissionViewHolder(this);
            viewHolder.titleText=(TextView)convertView.findViewById(R.id.Mission_Titie);
            viewHolder.depictText = (TextView) convertView.findViewById(R.id.Mission_Depict);
            viewHolder.introduceText=(TextView)convertView.findViewById(R.id.Mission_Introduce);
            viewHolder.actionButton= (Button) convertView.findViewById(R.id.mission_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MissionViewHolder) convertView.getTag();
		}
		
		TaskBean taskBean = tasks.get(position);
		
		// Shows progress after the name. For example, name "Read" with 2 already done out of 5
		// needed shows "Read (2/5)".
		viewHolder.titleText.setText(taskBean.getPtName()+" ("+taskBean.getPtAlreadyCount()+"/"+taskBean.getPtNeedCount()+")");
		viewHolder.depictText.setText(taskBean.getPtSummary().toString());
		viewHolder.introduceText.setText(taskBean.getPtReward().toString());
		
		// getItemId returns the position, so only row 1, the sign-in row, gets mission_btn_1.
		// Every other row gets mission_btn_2.
		if(getItemId(position) == 1){
			viewHolder.actionButton.setText(context.getString(R.string.mission_btn_1));
		}else{
			viewHolder.actionButton.setText(context.getString(R.string.mission_btn_2));
		}
		
		
		// Rows 0 and 1 count as done when getPtFinishToday is non-zero, row 2 when it is at least
		// 1, and row 3 only when it reaches 2. For example, row 3 with a value of 1 keeps its
		// button live. A done row gets the renwu_ok background, a null listener and finished text
		// (row 1 uses mission_btn_PtFinishToday1).
		switch(position){
		case 0:
			if(taskBean.getPtFinishToday() == 0){
				viewHolder.actionButton.setOnClickListener(new FirstMissionClickListener(this,position));
			}else{
				viewHolder.actionButton.setBackgroundResource(R.drawable.renwu_ok);
				viewHolder.actionButton.setOnClickListener(null);
				viewHolder.actionButton.setText(context.getString(R.string.mission_btn_PtFinishToday2));
			}
			break;
			
		case 1:
			if(taskBean.getPtFinishToday() == 0){
				viewHolder.actionButton.setOnClickListener(new SecondMissionClickListener(this,position));
			}else{
				viewHolder.actionButton.setBackgroundResource(R.drawable.renwu_ok);
				viewHolder.actionButton.setOnClickListener(null);
				viewHolder.actionButton.setText(context.getString(R.string.mission_btn_PtFinishToday1));
			}
			break;
			
		case 2:
			if(taskBean.getPtFinishToday() < 1){
				viewHolder.actionButton.setOnClickListener(new ThirdMissionClickListener(this,position));
			}else{
				viewHolder.actionButton.setBackgroundResource(R.drawable.renwu_ok);
				viewHolder.actionButton.setOnClickListener(null);
				viewHolder.actionButton.setText(context.getString(R.string.mission_btn_PtFinishToday2));
			}
			break;
			
		case 3:
			if(taskBean.getPtFinishToday() < 2){
				viewHolder.actionButton.setOnClickListener(new FourthMissionClickListener(this,position));
			}else{
				viewHolder.actionButton.setBackgroundResource(R.drawable.renwu_ok);
				viewHolder.actionButton.setOnClickListener(null);
				viewHolder.actionButton.setText(context.getString(R.string.mission_btn_PtFinishToday2));
			}
			break;
		}
				
		return convertView;
	}
	
	
}
