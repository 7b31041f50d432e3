/*
 * Builds the listen screen: a custom action bar, a tab host with four fragment tabs, and a row of
 * recommended friends. onCreate sets up the bar, then adds the tabs through createTabView, which
 * records each tab's text and background views in the order the tabs are added. It then selects
 * the last tab and queues the friends request, whose success and error listeners receive this
 * activity. initViews wires the tabs and the recommendation row, and updateTabStyles and the
 * red-point methods rely on the views recorded while the tabs were built.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.adapter.FriendsRecomAdapter;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.FriendsRecomBean;
import com.ke.tellthebaby.customview.CustomLHScrollView;
import com.ke.tellthebaby.customview.TabFragmentHost;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.RedPointListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 倾听
 *
 */
public class ListenActivity extends FragmentActivity implements RedPointListener {

	LinearLayout errorLayout;// 加载错误页面
	LinearLayout listContainer;
	private TextView reloadText;

	TabFragmentHost tabHost;
	private ImageView moreButton;// 更多按钮
	private SharedPreferences prefs; // 共享参数
	private ImageView backButton; // 返回
	private TextView titleText;// 标题文字
	private ImageView skipButton; // 跳转按钮
	// 推荐列表框
	private CustomLHScrollView scrollView;
	private FriendsRecomAdapter friendsAdapter;
	/**
	 * The same list object is handed to the friends adapter in initViews and indexed by
	 * openPersonPage, so a position in the row is used directly as an index into it.
	 */
	List<FriendsRecomBean> recommendList = new ArrayList<FriendsRecomBean>();

	// tab相关
	private List<TextView> tabTexts = new ArrayList<TextView>();
	/**
	 * Filled by createTabView in the order the tabs are added, so index i here and in tabTexts
	 * belongs to tab i of the host.
	 */
	private List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();
	/**
	 * Set only when the tab for mine_text_all is built; showRedPoint and hideRedPoint dereference
	 * it, so they need onCreate to have added that tab first.
	 */
	private TextView allTabText; // “所有”标签，小红点在此显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen);
		// Mode 0 is private; the same preferences file is passed to the request builder when the
		// recommendation request is made.
		prefs = getSharedPreferences("ttb_sharepreference", 0);

		// The action bar is set up before the tab host; if getActionBar returns null, the back,
		// skip and title views are never looked up.
		setActionBarLayout(R.layout.actionbar_sub);

		tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, ListenActivity.this.getSupportFragmentManager(),
				android.R.id.tabcontent);
		// 给几个tab赋值文字
		tabHost.addTab(
				tabHost.newTabSpec("tab1").setIndicator(
						createTabView(R.string.mine_text_myworks)),
				ListenSubFragment1.class, null);
		tabHost.addTab(
				tabHost.newTabSpec("tab2").setIndicator(
						createTabView(R.string.mine_text_friends)),
				ListenSubFragment2.class, null);
		tabHost.addTab(
				tabHost.newTabSpec("tab3").setIndicator(
						createTabView(R.string.mine_text_store)),
				ListenSubFragment3.class, null);
		// This is the only tab built from mine_text_all, which is what makes createTabView keep
		// its text view as allTabText.
		tabHost.addTab(
				tabHost.newTabSpec("tab4").setIndicator(
						createTabView(R.string.mine_text_all)),
				ListenSubFragment4.class, null);

		// Index 3 is the fourth tab added, so the screen opens on the ListenSubFragment4 list.
		tabHost.setCurrentTab(3);

		listContainer = (LinearLayout) findViewById(R.id.linear_listen_container);
		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		reloadText = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new ListenReloadClickListener(this));
		// 加载推荐信息
		loadRecommend(ApiUrls.SERVER_URL);
	}

	/**
	 * tab样式变更
	 * 
	 * @param host
	 *            tabhost
	 */
	void updateTabStyles(TabFragmentHost host) {
		// The bound 4 matches the four addTab calls, so both lists must hold at least four entries
		// or get throws IndexOutOfBoundsException. The current tab gets pink text and the
		// indicator drawable; every other tab gets black text and a transparent background.
		for (int i = 0; i < 4; i++) {
			if (host.getCurrentTab() == i) {
				tabTexts.get(i).setTextColor(
						this.getResources().getColor(R.color.color_pink));

				tabLayouts.get(i).setBackgroundResource(
						R.drawable.tab_indicator);
			} else {
				tabTexts.get(i).setTextColor(
						this.getResources().getColor(android.R.color.black));

				tabLayouts.get(i).setBackgroundResource(
						R.drawable.tab_indicator_transparency);
			}
		}
	}

	/**
	 * 页面展示
	 */
	public void initViews() {
		tabHost.setCurrentTabByTag(this.getResources().getString(
				R.string.mine_text_myworks));
		// Restyling runs after the selection so the highlight follows whichever tab the host now
		// reports as current; later changes are reported to ListenTabChangeListener.
		updateTabStyles(tabHost);

		tabHost.setOnTabChangedListener(new ListenTabChangeListener(this));

		moreButton = (ImageView) findViewById(R.id.img_listen_moreparent);
		moreButton.setOnClickListener(new ListenMoreClickListener(this));

		// 推荐viewflow
		scrollView = (CustomLHScrollView) findViewById(R.id.chsv_listen_container);

		// 推荐好友
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The adapter receives recommendList and this activity; row clicks go to
		// ListenItemClickListener, which also holds this activity.
		friendsAdapter = new FriendsRecomAdapter(mInflater, recommendList, this);
		scrollView.setOnItemClickListener(new ListenItemClickListener(this));
		scrollView.setAdapter(friendsAdapter);

	}

	/**
	 * 打开个人页面
	 * 
	 * @param position
	 *            位置
	 */
	public void openPersonPage(int position) {
		Bundle bundle = new Bundle();
		// position must be between 0 and size minus 1 of recommendList, or get throws; the id is
		// passed as a decimal string under userId, so id 42 becomes "42".
		bundle.putString("userId",
				String.valueOf(recommendList.get(position).getuId()));
		Intent intent = new Intent(ListenActivity.this,
				SomeonePageActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 加载推荐好友
	public void loadRecommend(String url) {

		// This method shows the loading indicator but does not hide it itself. The request carries
		// the FRIENDSRECOM action with an empty parameter string.
		AppUtils.showLoading(this);
		Map<String, String> map = RequestBuilder.buildPostData(prefs, "FRIENDSRECOM", "");
		ApiRequest request = new ApiRequest(1, url, map,
				new RecommendSuccessListener(this), new RecommendErrorListener(
						this));
		// 将请求加入全局队列中
		RequestQueueHolder.getRequestQueue().add(request);
	}

	/**
	 * 打开子页面（热榜）
	 */
	public void openHotSubpage() {
		Intent intent = new Intent(this, HomeSubpageActivity.class);
		Bundle bundle = new Bundle();
		// mark is stored as the string "1" while requestType is the int 1, so the receiving
		// activity must read them with getString and getInt respectively.
		bundle.putString("mark", String.valueOf(1));
		bundle.putInt("requestType", 1);
		bundle.putString("title", this.getResources().getString(
				R.string.home_text_hot));
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	/**
	 * 设置自定义actionbar
	 * 
	 * @param actionBarLayout
	 *            自定义actionbar布局文件layout
	 */
	public void setActionBarLayout(int actionBarLayout) {

		ActionBar actionBar = this.getActionBar();
		// Activities whose theme has no action bar get null here; then no custom view is inflated
		// and the bar's button and title fields stay null.
		if (null != actionBar) {

			actionBar.setDisplayShowHomeEnabled(false);
			// setDisplayOptions with a single flag clears all other display flags, leaving only
			// the custom view shown.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);

			// 自定义标题栏样式
			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(actionBarLayout, null);
			// The buttons are looked up before the view is attached to the bar; this works because
			// findViewById searches the inflated view's own subtree.
			initActionBar(v);
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT);
			actionBar.setCustomView(v, layout);
		}
	}

	/**
	 * Inflates one tab indicator with a transparent background and the given string resource. It
	 * appends the indicator's container and text view to tabLayouts and tabTexts, then returns the
	 * whole view for setIndicator.
	 */
	public View createTabView(int contentTxt) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_item_listen, null);

		LinearLayout container = ((LinearLayout) view
				.findViewById(R.id.linear_listen_tabcontainer));
		container.setBackgroundResource(R.drawable.tab_indicator_transparency);
		tabLayouts.add(container);

		TextView txt = (TextView) view.findViewById(R.id.text_listen_tabcontent);
		txt.setText(contentTxt);
		tabTexts.add(txt);
		if (contentTxt == R.string.mine_text_all) {
			allTabText = txt;
		}

		return view;
	}

	@Override
	public void showRedPoint() {
		// Puts red_point on the left of the text at its intrinsic size; a zero in each of the
		// other three positions means no drawable there.
		allTabText
				.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_point,
						0, 0, 0);

	}

	@Override
	public void hideRedPoint() {
		// Zero in all four positions removes the red point along with any other compound drawable
		// on that text.
		allTabText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

	}

	/**
	 * 标题栏初始化
	 * 
	 * @param actionbar
	 *            自定义actionbar布局
	 */
	public void initActionBar(View actionbar) {
		backButton = (ImageView) actionbar.findViewById(R.id.image_page_back);
		backButton.setOnClickListener(new ListenBackClickListener(this));
		skipButton = (ImageView) actionbar.findViewById(R.id.image_skippage);
		// The skip button in the shared action-bar layout is made visible here, given the
		// tospeakimg image, and its clicks go to ListenSkipClickListener.
		skipButton.setVisibility(View.VISIBLE);
		skipButton.setBackgroundResource(R.drawable.tospeakimg);
		skipButton.setOnClickListener(new ListenSkipClickListener(this));

		titleText = (TextView) actionbar.findViewById(R.id.text_title_name);
		titleText.setText(R.string.home_menu_tolisten);
	}
}
