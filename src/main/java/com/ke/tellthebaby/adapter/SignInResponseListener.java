/*
 * Handles the sign-in reply. The body is parsed as a BaseBean; on errCode "0", its msg string is
 * parsed again as JSON holding signInCount and addPoint. The adapter then reloads its tasks and a
 * custom dialog shows the count and the points earned, with its button wired to
 * SignInDialogClickListener. errCode "2" only closes the wait dialog, and any other code does
 * nothing.
 */
package com.ke.tellthebaby.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignInResponseListener implements Response.Listener<JSONObject> {
	final MissionAdapter adapter;

    SignInResponseListener(final MissionAdapter adapter) {
    	this.adapter = adapter;
    }

	@Override
	public void onResponse(JSONObject result) {
		handleSignInResponse(result);
	}



	public void handleSignInResponse(JSONObject result) {
		BaseBean response = new Gson().fromJson(result.toString(),
				BaseBean.class);
		String s = response.getErrCode();
		if (s.equals("0")) {
			try {
				// msg carries JSON as a string, so it is parsed a second time. A malformed msg or
				// a missing key jumps to the catch, and no dialog is shown.
				adapter.signInResult=new JSONObject(response.getMsg());
				if(adapter.signInResult.toString() != "")
				{
					String signInCount = adapter.signInResult.getString("signInCount");
					String addPoint = adapter.signInResult.getString("addPoint");
					// The reload starts before the dialog is built. Its reply is what dismisses
					// the wait dialog still open from signIn.
					adapter.loadTasks();
					LinearLayout signLayout = (LinearLayout) LayoutInflater.from(
							adapter.context).inflate(R.layout.dialog_mission, null);
					Dialog signDialog = new AlertDialog.Builder(
							adapter.context).create();
					signDialog.show();
					// The layout replaces the dialog's content only after show(), once the
					// dialog's window has been set up.
					signDialog.getWindow().setContentView(signLayout);
					ImageView add_imageView = (ImageView) signLayout
							.findViewById(R.id.mission_imageview);
					add_imageView.setBackgroundResource(R.drawable.jifen_add);
					TextView sigCut = (TextView) signLayout
							.findViewById(R.id.Mission_credits);
					// For example, a signInCount of "3" displays as mission_title_1 + "3" +
					// Introduce_text_day.
					sigCut.setText(adapter.context
							.getString(R.string.mission_title_1)
							+ signInCount
							+ adapter.context
									.getString(R.string.Introduce_text_day));
					TextView sinSigDay = (TextView) signLayout
							.findViewById(R.id.Mission_sinDay);
					sinSigDay
							.setText(adapter.context
									.getString(R.string.Introduce_text_credits)
									+ addPoint);
					Button dialog_btn = (Button) signLayout
							.findViewById(R.id.dialog_btn);
					dialog_btn.setOnClickListener(new SignInDialogClickListener(
							this, signDialog));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(s.equals("2")){
			if (UiUtils.isWaitShowing()) {
				UiUtils.dismissWaitDialog();
			}
			}
	}
}
