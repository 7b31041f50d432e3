/*
 * Default search page with a label container and a clear-history button; it sends no request, so
 * both request hooks return null and onDataLoaded does nothing.
 */
package com.ke.tellthebaby.fragment;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDefaultFragment extends BaseFragment {
	
    private boolean ready = true;
    private final int pageSize = 50; // 分页大小
    final private int maxItems = 50; // 显示的最大项数
    private LinearLayout labelContainer; // 标签容器
    ArrayList<HashMap<String, Object>> historyItems = new ArrayList<HashMap<String, Object>>();// 标签列表
    Button clearButton;
    SimpleAdapter historyAdapter;
    
	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorLayout) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_default;
	}

	@Override
	protected void initViews() {
		labelContainer = (LinearLayout) rootView.findViewById(R.id.linear_search_labelcontainer);
		clearButton = (Button) rootView.findViewById(R.id.btn_search_clear);
		// The listener is given this fragment, and the clearing is done there.
		clearButton.setOnClickListener(new SearchDefaultClearHistoryListener(SearchDefaultFragment.this));
	}

	@Override
	protected void initListeners() {
		
	}
	
	@Override
	protected String getRequestParam() {
		// Returns null, as getRequestPath does, since this page builds no search request.
		return null;
	}

	@Override
	protected String getRequestPath() {
		return null;
	}

}
