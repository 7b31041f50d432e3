/*
 * Shows a list of cards fetched from the "LEVEL" path with a fixed type "1", plus a shop button.
 * The list is built by initViews and rebuilt through initViews(View) when data arrives, each time
 * with a new ConvertAdapter over the current cards list. The adapter is kept in a static field, so
 * the static initErrorViews refreshes whichever adapter was made last. Both pull modes are off, so
 * onRefresh and onLoadMore do nothing.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.ConvertAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CardBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConvertFragment extends BaseFragment implements OnRefreshLoadListener{
	CustomListView listView;
	/*网络 数据*/
	private JSONObject response;
	List<CardBean> cards = new ArrayList<CardBean>();
	/**
	 * Static and reassigned by every initViews(View) call; null until the first one.
	 */
	static ConvertAdapter cardAdapter;
	Button shopButton;

	/**
	 * Callable without an instance. It notifies the adapter stored last and throws
	 * NullPointerException if initViews never ran.
	 */
	public static void initErrorViews() {
		cardAdapter.notifyDataSetChanged();
	}

	public void initViews(View rootView) {
		shopButton = (Button) rootView.findViewById(R.id.shop_btn);
		shopButton.setOnClickListener(new FaqClickListener(this));
		listView = (CustomListView) rootView.findViewById(R.id.Convert_ListView);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setRefreshListener(this);
		cardAdapter = new ConvertAdapter(getActivity(), cards);
		listView.setAdapter(cardAdapter);
		cardAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout containerView) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals("0")) {
			try {
				response = new JSONObject(baseBean.getMsg());
				// Replaces cards with a new list, so initViews(View) is run again to build an
				// adapter over it.
				cards = gson.fromJson(response.getString("cardList"), new TypeToken<List<CardBean>>() {
				}.getType());
				initViews(rootView);
			} catch (Exception ex) {
				// 解析错误
				if(UiUtils.isWaitShowing()){
					UiUtils.dismissWaitDialog();
				}
			}
		} else if (errCode.equals("2")) {
			// 暂无数据
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			// 请求失败
			containerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_convert;
	}

	@Override
	protected void initViews() {
		initViews(rootView);
	}

	@Override
	protected void initListeners() {}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildTypeRequest("1");
	}

	@Override
	protected String getRequestPath() {
		return "LEVEL";
	}

	/**
	 * Both pull modes are off in initViews(View), so these callbacks are left empty.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

}
