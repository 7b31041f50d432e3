/*
 * Loads the user's album list from the "PUBLISHED" path in a single request and shows it in an
 * expandable list. onDataLoaded parses "albumsRecList" into albums, and on success initErrorViews
 * attaches a fresh adapter plus the child-click and scroll listeners, both bound to this fragment.
 * playRecord writes the chosen record's audio path and details into static fields of PlayerService
 * and NetworkHelper. It then either calls prepareMedia or starts PlayerService, depending on the
 * shared playlist state.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.RecordExpandableAdapter;
import com.ke.tellthebaby.bean.AlbumsParentInfoBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.model.PlayerModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowSpecFragment extends BaseFragment {

	private TextView emptyNotice;
	private ExpandableListView albumList;
	
	/**
	 * Replaced wholesale by each successful reply; initErrorViews then builds a new adapter on the
	 * new list.
	 */
	List<AlbumsParentInfoBean> albums = new ArrayList<AlbumsParentInfoBean>();
	
	RecordExpandableAdapter albumAdapter;
	
	private JSONObject response; 

	/**
	 * Only assigned here, so every request asks for page 0.
	 */
	private int pageIndex=0;
	
	private ArrayList<PlayerModel> playerModels = new ArrayList<PlayerModel>();
	
	/**
	 * This is never reassigned in this class, so every playListType comparison uses -1.
	 */
	private int playlistId = -1;
	
	/**
	 * index must be a valid position in records, or get() throws. When playListType already
	 * equals playlistId, only the source changes and prepareMedia is called on the service.
	 * Otherwise this list claims playListType, replaces the cached records and starts the
	 * service.
	 */
	public void playRecord(int index, List<NewRecordViewBean> records) {
		if(NetworkHelper.playingOrder != "") {
			if(NetworkHelper.playListType == playlistId) {
				NetworkHelper.offlineMode = false;
				NewRecordViewBean bean = records.get(index);
				PlayerService.dataSource = bean.getAudPath();
				
				NetworkHelper.playingRecId = bean.getRecId();
				NetworkHelper.playingTitle = bean.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = bean.getsStoryCover();
				NetworkHelper.playingOwner = bean.getuNickName();
				// The index is stored as text, so playing index 3 leaves playingOrder as "3".
				NetworkHelper.playingOrder = String.valueOf(index);
				
				PlayerService.prepareMedia();
			}
			else {
				NetworkHelper.playListType = playlistId;
				NetworkHelper.clearRecords(getActivity());
				NetworkHelper.cacheNewRecordViews(records, getActivity());
				NetworkHelper.offlineMode = false;
				
				NewRecordViewBean bean = records.get(index);
				PlayerService.dataSource = bean.getAudPath();
				
				Intent intent = new Intent(getActivity(), PlayerService.class);
				
				NetworkHelper.playingRecId = bean.getRecId();
				NetworkHelper.playingTitle = bean.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = bean.getsStoryCover();
				NetworkHelper.playingOwner = bean.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(index);
				
				// The intent carries no extras, so the record to play reaches the service only
				// through the static fields set above.
				getActivity().startService(intent);
			}
		}
		else {
			// This branch caches without clearing and leaves playListType unchanged.
			NetworkHelper.cacheNewRecordViews(records, getActivity());
			NetworkHelper.offlineMode = false;
			
			NewRecordViewBean bean = records.get(index);
			PlayerService.dataSource = bean.getAudPath();
			
			Intent intent = new Intent(getActivity(), PlayerService.class);
			
			NetworkHelper.playingRecId = bean.getRecId();
			NetworkHelper.playingTitle = bean.getsName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = bean.getsStoryCover();
			NetworkHelper.playingOwner = bean.getuNickName();
			NetworkHelper.playingOrder = String.valueOf(index);
			
			getActivity().startService(intent);
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_someone_album;
	}

	@Override
	protected void initViews() {
		albumList = (ExpandableListView) rootView.findViewById(R.id.exlist_some_album);
		// Passing null removes the default expand and collapse arrow drawn beside each group.
		albumList.setGroupIndicator(null);
		emptyNotice = (TextView) rootView.findViewById(R.id.text_nothave_notice);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildTypePageRequest(1, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "PUBLISHED";
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean result,
			LinearLayout retryLayout) {
		
		String code = result.getErrCode();
		
		if(code.equals("0")) {

			try {
				response = new JSONObject(result.getMsg());
				
				// Parsed before initErrorViews runs, because the new adapter is built on whatever
				// albums holds at that moment.
				albums = gson.fromJson(response.getString("albumsRecList"), 
						new TypeToken<List<AlbumsParentInfoBean>>(){}.getType());
				
				initErrorViews();	
			}
			catch(Exception e) {
				
				// initErrorViews is skipped on a parse failure, so no adapter is attached and only
				// the retry layout is offered.
				if(UiUtils.isWaitShowing())
					UiUtils.dismissWaitDialog();
				
				retryLayout.setVisibility(View.VISIBLE);
			}

		}
		else if(code.equals("2")) {
			// Only the empty notice is revealed here; albumList is made visible solely in
			// initErrorViews.
			emptyNotice.setVisibility(View.VISIBLE);
		}
		else {
			retryLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call makes albumList visible, replaces its adapter and sets new child-click and scroll
	 * listeners, all bound to this fragment.
	 */
	public void initErrorViews() {
		albumList.setVisibility(View.VISIBLE);
		albumAdapter = new RecordExpandableAdapter(getActivity(), albums);
		albumList.setAdapter(albumAdapter);
		albumList.setOnChildClickListener(new ShowSpecChildClickListener(this));
		albumList.setOnScrollListener(new ShowSpecScrollListener(this));
	}
}
