/*
 * Handles the task-list reply. It closes the wait dialog and parses the BaseBean; on errCode "0",
 * it parses msg as JSON and turns its "taskList" string into a List<TaskBean> via
 * TaskListTypeToken. That list replaces the adapter's tasks before MissionFragment.initErrorViews
 * runs. Any exception in that step is caught and only checks the wait dialog again.
 */
package com.ke.tellthebaby.adapter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.fragment.MissionFragment;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class TaskListResponseListener implements Response.Listener<JSONObject> {
	final MissionAdapter adapter;

    TaskListResponseListener(final MissionAdapter adapter) {
    	this.adapter = adapter;
    }
	
	
	@Override
	public void onResponse(JSONObject result) {
		handleTaskListResponse(result);

	}

	public void handleTaskListResponse(JSONObject result) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		Gson gson = new Gson();
		BaseBean response = gson.fromJson(result.toString(),
				BaseBean.class);
		String errCode = response.getErrCode();
		if (errCode.equals("0")) {
			try {
				adapter.taskListResult=new JSONObject(response.getMsg());
				adapter.tasks= gson.fromJson(adapter.taskListResult
						.getString("taskList"),
						new TaskListTypeToken(this).getType());
				MissionFragment.initErrorViews();
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
			}

		}
	}
}
