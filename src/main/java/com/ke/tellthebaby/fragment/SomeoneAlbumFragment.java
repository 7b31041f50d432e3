/*
 * Shows a user's albums in an expandable list backed by RecordExpandableAdapter and starts
 * playback of a chosen recording. handleResponse parses albumsRecList into albumList, reports
 * albCount to the host through callback, and rebuilds the adapter. resetPaging assigns listView,
 * so it must run before handleResponse or onActivityCreated touch the list. playRecord writes the
 * shared playback state in NetworkHelper and PlayerService, comparing sourceType 4 with
 * NetworkHelper.playListType to decide whether the running player can just switch sources.
 */
package com.ke.tellthebaby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.RecordExpandableAdapter;
import com.ke.tellthebaby.bean.AlbumsParentInfoBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.model.PlayerModel;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SomeoneAlbumFragment extends ScrollTabHolderFragment {
	/**
	 * True when the device's API level is below 11.
	 */
	public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK_INT) < 11;
	private int requestType;
	int position;
	private ExpandableListView listView;
	/**
	 * Replaced as a whole by each successful response, not appended to.
	 */
	List<AlbumsParentInfoBean> albumList = new ArrayList<AlbumsParentInfoBean>();
	private RecordExpandableAdapter adapter;
	private JSONObject responseJson;
	private OnIndexChangedListener callback;
	private int pageIndex = 0;
	private int albumCount = 0;
	private ArrayList<PlayerModel> playlist = new ArrayList<PlayerModel>();
	/**
	 * Stays -1 until resetPaging sets it to 4; playRecord compares it with
	 * NetworkHelper.playListType.
	 */
	private int sourceType = -1;

	/**
	 * parseArguments reads these values back under the same keys.
	 */
	public static Fragment newInstance(int position, int type) {
		Fragment fragment = new SomeoneAlbumFragment();
		Bundle b = new Bundle();
		b.putInt("requestType", type);
		b.putInt("position", position);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * Opens MinuteActivity with the extra fromList set to true.
	 */
	public void initErrorViews() {
		Intent intent = new Intent(getActivity(), MinuteActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromList", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Takes one of three paths. If playingOrder is non-empty and this fragment owns the playlist,
	 * the player only switches source through prepareMedia. If another source owns it, this
	 * fragment claims it, clears and recaches the records and starts the service. If nothing was
	 * played, it caches the records and starts the service without touching playListType. The
	 * position parameter indexes records, and an out-of-range value throws from List.get.
	 */
	public void playRecord(int position, List<NewRecordViewBean> records) {
		if (NetworkHelper.playingOrder != "") {// 上一条目存在
			if (NetworkHelper.playListType == sourceType) {// 目前播放来源是同一个fragment
				NetworkHelper.offlineMode=false;
				NewRecordViewBean nRecord = records.get(position);
				PlayerService.dataSource = nRecord.getAudPath();
				NetworkHelper.playingRecId = nRecord.getRecId();
				NetworkHelper.playingTitle = nRecord.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = nRecord.getsStoryCover();
				NetworkHelper.playingOwner = nRecord.getuNickName();
				// The index is stored as text, so position 2 becomes "2"; a non-empty value makes
				// the next call take the first branch.
				NetworkHelper.playingOrder = String.valueOf(position);
				PlayerService.prepareMedia();
			} else {// 目前播放来源不是同一个fragment
					// 清除缓存
				NetworkHelper.playListType = sourceType;
				// Clearing runs before the new list is cached, so the records just cached are not
				// wiped.
				NetworkHelper.clearRecords(getActivity());
				NetworkHelper.cacheNewRecordViews(records, getActivity());
				NetworkHelper.offlineMode=false;
				NewRecordViewBean nRecord = records.get(position);
				PlayerService.dataSource = nRecord.getAudPath();
				Intent i = new Intent(getActivity(), PlayerService.class);
				NetworkHelper.playingRecId = nRecord.getRecId();
				NetworkHelper.playingTitle = nRecord.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = nRecord.getsStoryCover();
				NetworkHelper.playingOwner = nRecord.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position);
				getActivity().startService(i);
			}
		} else {
			NetworkHelper.cacheNewRecordViews(records, getActivity());
			NetworkHelper.offlineMode=false;
			NewRecordViewBean nRecord = records.get(position);
			PlayerService.dataSource = nRecord.getAudPath();
			Intent i = new Intent(getActivity(), PlayerService.class);
			NetworkHelper.playingRecId = nRecord.getRecId();
			NetworkHelper.playingTitle = nRecord.getsName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = nRecord.getsStoryCover();
			NetworkHelper.playingOwner = nRecord.getuNickName();
			NetworkHelper.playingOrder = String.valueOf(position);
			getActivity().startService(i);
		}
		// Set on all three paths.
		NetworkHelper.isPlaying = true;
	}

	@Override
	protected void parseArguments(Bundle bundle) {
		// A missing key reads as 0, the default of Bundle.getInt.
		requestType = bundle.getInt("requestType");
		position = bundle.getInt("position");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition) {

		
	}

	@Override
	protected void handleResponse(Gson gson, BaseBean bean, LinearLayout errLayout) {
		// Only errCode "0" is handled; any other code leaves the view as it was.
		String errCode = bean.getErrCode();
		if (errCode.equals("0")) {
			try {
				responseJson = new JSONObject(bean.getMsg());
				String json2 = responseJson.getString("albumsRecList");
				// The Type from SomeoneAlbumAlbumListType tells Gson which generic list to build.
				albumList = gson.fromJson(json2, new SomeoneAlbumAlbumListType(this).getType());
				albumCount = responseJson.getInt("albCount");
				callback.onIndexChanged(albumCount);
				setupAdapter();
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				errLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onScrollStateChanged(int scrollY) {
		// Places row 1, the first row after the header, scrollY pixels from the top, so scrollY
		// 120 puts it 120 px down. When scrollY is 0 and the header has already scrolled away, the
		// method returns and the list keeps its position.
		if (scrollY == 0 && listView.getFirstVisiblePosition() >= 1) {
			return;
		}
		listView.setSelectionFromTop(1, scrollY);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_someone_album;
	}


	/**
	 * sourceType 4 identifies this fragment in NetworkHelper.playListType. A value of -1 means no
	 * source is set yet, so the first fragment to get here claims it.
	 */
	@Override
	protected void resetPaging() {
		sourceType = 4;
		if (NetworkHelper.playListType == -1) {
			NetworkHelper.playListType = sourceType;
		}
		listView = (ExpandableListView) rootView.findViewById(R.id.exlist_some_album);
		// Inflated against listView only for its layout params; addHeaderView is what attaches it.
		View header = inflater.inflate(R.layout.list_head_someonesub, listView, false);
		header.setBackgroundColor(0xFFFFFF);
		// The header is added before setupAdapter calls setAdapter, which older ListView versions
		// require.
		listView.addHeaderView(header);
		// Passing null removes the default expand/collapse arrow.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(new SomeoneAlbumChildClickListener(this));
	}

	@Override
	protected void buildRequestParams() {		
	}

	@Override
	protected String getRequestName() {
		// This class never changes pageIndex, so every request names page 0.
		return RequestBuilder.buildMarkUserPageRequest(requestType, 1, pageIndex);
	}

	@Override
	protected String getRequestType() {
		return "NEWPARENTINFO";
	}

	/**
	 * Runs on every successful response: it builds a new adapter over the current albumList and
	 * registers the child-click listener again.
	 */
	public void setupAdapter() {
		adapter = new RecordExpandableAdapter(getActivity(), albumList);
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);
		listView.setOnChildClickListener(new SomeoneAlbumChildClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView has to be assigned by resetPaging before this point, or this call throws.
		listView.setOnScrollListener(new SomeoneAlbumScrollListener(this));
	}
		
		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			try {
				// The host activity must implement OnIndexChangedListener; otherwise the cast
				// failure is rethrown carrying the original exception's text.
				callback = (OnIndexChangedListener) context;
			} catch (ClassCastException e) {
				throw new ClassCastException(e.toString());
			}
		}

}
