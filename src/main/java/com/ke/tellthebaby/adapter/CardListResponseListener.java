/*
 * Handles the card-list reply for ConvertAdapter: it closes the wait dialog, unwraps the JSON
 * envelope, stores the parsed cards on the adapter and then refreshes the fragment's error views.
 */
package com.ke.tellthebaby.adapter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.fragment.ConvertFragment;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class CardListResponseListener implements Response.Listener {
	ConvertAdapter adapter;
	
	CardListResponseListener(ConvertAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void handleCardList(JSONObject response) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}

		Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(response.toString(), BaseBean.class);
		// Only error code "0" is processed; the msg field is itself a JSON string holding a
		// "cardList" entry, which Gson turns into a CardBean list.
		if (baseBean.getErrCode().equals("0")) {
			try {
				adapter.responseJson = new JSONObject(baseBean.getMsg());
				adapter.cards = gson.fromJson(
						adapter.responseJson.getString("cardList"),
						new CardListTypeToken(this).getType());
				ConvertFragment.initErrorViews();
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
            }
		}
	}

	@Override
	public void onResponse(Object response) {
		handleCardList((JSONObject) response);
	}
}
