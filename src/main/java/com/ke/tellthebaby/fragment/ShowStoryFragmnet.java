/*
 * Shows the user's published stories as a paged list, with load-more on and pull-refresh off.
 * initViews claims the shared playlist slot and wires the list. Requests go to "PUBLISHED" built
 * from pageIndex, and onDataLoaded appends each page to records, creating the adapter on the first
 * page and notifying it afterwards. The item click and long-click listeners receive this fragment,
 * and playRecord, showDeleteDialog and updateRecord are the public operations it offers them.
 * Refresh and load-more are throttled and posted through handler with a 200 ms delay, and onStop
 * removes any that are still pending.
 */
package com.ke.tellthebaby.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowStoryFragmnet extends BaseFragment implements OnRefreshLoadListener {
	private CustomListView listView;
	private TextView emptyNotice;
	ShowStoryAdapter adapter;
	private Handler handler;
	private LinearLayout container;
	private TextView storyCountText;
	
	List<NewRecordViewBean> records = new ArrayList<NewRecordViewBean>();
	private List<NewRecordViewBean> pageRecords = new ArrayList<NewRecordViewBean>();
	
	/**
	 * Reset to 0 in initListeners and replaced by the server's "pageIndex" after each successful
	 * reply.
	 */
	int pageIndex = 0;
	boolean adapterReady = false;
	/**
	 * Set on code "2" and not reset in this class; after that, onLoadMore only stops the
	 * indicators and shows a notice.
	 */
	private boolean noMore = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_show_story;
	}

	/**
	 * Refresh and load-more keep separate timestamps, so throttling one does not block the other.
	 */
	private long lastLoadTime = 0;
	private long lastRefreshTime = 0;
	
	private int playlistId = -1;

	@Override
	protected void initViews() {
		// playlistId is fixed at 1. It claims playListType only while that is -1, so another
		// list's claim is never overwritten here.
		playlistId = 1;
		if(NetworkHelper.playListType == -1)
			NetworkHelper.playListType = playlistId;
		listView = (CustomListView) rootView.findViewById(R.id.clv_child_content);
		emptyNotice = (TextView) rootView.findViewById(R.id.text_nothave_notice);
		container = (LinearLayout) rootView.findViewById(R.id.linear_show_container);
		storyCountText = (TextView) rootView.findViewById(R.id.tv_stoy_sum);
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setRefreshListener(this);
		
		listView.setOnItemClickListener(new ShowStoryItemClickListener(this));
		listView.setOnItemLongClickListener(new ShowStoryItemLongClickListener(this));
		
		handler = new Handler();
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// Same path as ShowSpecFragment, but with 0 instead of 1 as the first argument, plus the
		// current pageIndex.
		return RequestBuilder.buildTypePageRequest(0, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "PUBLISHED";
	}

	/**
	 * This only stops the refresh and load-more indicators. It runs after every page and
	 * when the data runs out.
	 */
	final void initErrorViews() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	protected void onDataLoaded(Gson gson, BaseBean result,
			LinearLayout retryLayout) {
		
		String code = result.getErrCode();
		
		if(code.equals("0")) {

			try {
				response = new JSONObject(result.getMsg());
				pageIndex = response.getInt("pageIndex");
				
				pageRecords = gson.fromJson(response.getString("recordList"), 
						new TypeToken<List<NewRecordViewBean>>(){}.getType());
				
				// Appends, so records holds every page loaded so far; a first page (paging restarted
				// at 0 after a delete) replaces what the list held.
				if(!adapterReady)
					records.clear();
				for(NewRecordViewBean record : pageRecords) {
					records.add(record);
				}
				
				// Every page stops the indicators. The first page shows the container and creates
				// the adapter. Later pages notify the existing adapter.
				if(!adapterReady) {
					initErrorViews();
					container.setVisibility(View.VISIBLE);
					initAdapter();
					adapterReady = true;
				}
				else {
					initErrorViews();
					adapter.notifyDataSetChanged();
				}
				
			}catch(JSONException e) {
				// Only JSONException is handled here; a RuntimeException from the Gson parsing
				// propagates out of this method.
				if(UiUtils.isWaitShowing())
					UiUtils.dismissWaitDialog();
				retryLayout.setVisibility(View.VISIBLE);
			}
		}
		else if(code.equals("2")) {
			
			// When the data ends on the first load, the empty notice is shown; when it ends after
			// earlier pages, a toast is shown instead.
			initErrorViews();
			listView.setPullLoadEnable(false);
			
			if(!adapterReady)
				emptyNotice.setVisibility(View.VISIBLE);
			else
				ToastHelper.showToast(getActivity(), R.string.notice_load);
			
			noMore = true;
		}
		else {
			retryLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both tasks receive this fragment; refreshRunnable is posted only from onRefresh and
	 * loadRunnable only from onLoadMore.
	 */
	private Runnable refreshRunnable = new ShowStoryRefreshTask(this);

	private Runnable loadRunnable = new ShowStoryReloadTask(this);
	private JSONObject response;

	@Override
	public void onRefresh() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// A rejected refresh, for example at 5000 after one accepted at 4000 (gap 1000), posts
		// nothing and does not stop the refresh indicator.
		if((currentTime - lastRefreshTime) > 1500) {
			lastRefreshTime = currentTime;
			handler.postDelayed(refreshRunnable, 200);
		}
	}

	@Override
	public void onLoadMore() {
		
		if(noMore) {
			initErrorViews();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		}
		else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// Example: with lastLoadTime at 20000, a call at 21600 gives a gap of 1600, which is
			// over 1500, so lastLoadTime becomes 21600 and loadRunnable runs about 200 ms later; a
			// call at 21000 does nothing.
			if((currentTime - lastLoadTime) > 1500) {
				lastLoadTime = currentTime;
				handler.postDelayed(loadRunnable, 200);
			}
			
		}
	}
	
	/**
	 * The adapter is built from this fragment rather than from the records list directly.
	 */
	private void initAdapter() {
		adapter = new ShowStoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ShowStoryScrollListener(this));
		try{
			// The count comes from the host activity's "storyCount" extra, placed between two
			// string resources; if the intent has no extras, the exception is swallowed and the
			// label keeps its layout text.
			storyCountText.setText(getResources().getString(R.string.text_item_count)
				+ getActivity().getIntent().getExtras().getString("storyCount")
				+ getResources().getString(R.string.text_workcount1));
		}
		catch(Exception e) {
			
		}
	}
	
	
	
	/**
	 * The dialog is a local that nothing else keeps, so both button listeners are handed the
	 * dialog and the confirm button, and the confirm listener also gets the list position.
	 */
	public void showDeleteDialog(final int position) { 
		final Dialog dialog = new Dialog(getActivity(), R.style.transparencyDialog); 
		
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View dialogView = inflater.inflate(R.layout.dialog_deletecomm, null);
		
		TextView messageView = (TextView) dialogView.findViewById(R.id.text_dialog_message);
		messageView.setText(R.string.dialog_listensub_message);
		
		//确定按钮监听
		TextView textSure = (TextView) dialogView.findViewById(R.id.text_dialog_sure);
		textSure.setOnClickListener(new ShowStoryDeleteConfirmClick(this, position, textSure, dialog));
		
		//取消按钮监听
		TextView textCancel = (TextView) dialogView.findViewById(R.id.text_dialog_cancel);
		textCancel.setOnClickListener(new ShowStoryDeleteCancelClick(this, textCancel, textSure, dialog));
		
	    dialog.setContentView(dialogView);
	    dialog.show();
	}
	
	/**
	 * Sends a status value of 1 for recId under "UPDATERECORD", with post data built from prefs;
	 * recId and position are passed on to the response listener.
	 */
	public void updateRecord(String url, final int recId, final int position) {
		String msg = RequestBuilder.buildRecordStatusUpdateRequest(recId, 1);
		Map<String, String> info = RequestBuilder.buildPostData(prefs, "UPDATERECORD", msg);
		
		JsonObjectRequest2 request = new JsonObjectRequest2(1,
                url, info, new ShowStoryDeleteResponseListener(this, recId, position), new ShowStoryErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}
	
	/**
	 * position is one higher than the records index: position 1 plays records.get(0), and position
	 * 0 throws. The same position-1 is stored in playingOrder. The branches match
	 * ShowSpecFragment.playRecord.
	 */
	public void playRecord(int position) {
		if(NetworkHelper.playingOrder != "") {
			if(NetworkHelper.playListType == playlistId) {
				NetworkHelper.offlineMode = false;
				NewRecordViewBean bean = records.get(position-1);
				PlayerService.dataSource = bean.getAudPath();
				
				NetworkHelper.playingRecId = bean.getRecId();
				NetworkHelper.playingTitle = bean.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = bean.getsStoryCover();
				NetworkHelper.playingOwner = bean.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position-1);
				
				PlayerService.prepareMedia();
			}
			else {
				// Unlike the same branch in ShowSpecFragment, no clearRecords call comes before
				// the caching here.
				NetworkHelper.playListType = playlistId;
				NetworkHelper.cacheNewRecordViews(records, getActivity());
				NetworkHelper.offlineMode = false;
				
				NewRecordViewBean bean = records.get(position-1);
				PlayerService.dataSource = bean.getAudPath();
				
				Intent intent = new Intent(getActivity(), PlayerService.class);
				
				NetworkHelper.playingRecId = bean.getRecId();
				NetworkHelper.playingTitle = bean.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = bean.getsStoryCover();
				NetworkHelper.playingOwner = bean.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position-1);
				
				// The intent has no extras, so the record reaches the service only through
				// dataSource and the NetworkHelper fields set above.
				getActivity().startService(intent);
			}
		}
		else {
			NetworkHelper.cacheNewRecordViews(records, getActivity());
			NetworkHelper.offlineMode = false;
			
			NewRecordViewBean bean = records.get(position-1);
			PlayerService.dataSource = bean.getAudPath();
			
			Intent intent = new Intent(getActivity(), PlayerService.class);
			
			NetworkHelper.playingRecId = bean.getRecId();
			NetworkHelper.playingTitle = bean.getsName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = bean.getsStoryCover();
			NetworkHelper.playingOwner = bean.getuNickName();
			NetworkHelper.playingOrder = String.valueOf(position-1);
			
			getActivity().startService(intent);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// handler is created in initViews; removing both runnables keeps a queued refresh or load
		// from requesting after the fragment has stopped.
		if(handler != null) {
			handler.removeCallbacks(loadRunnable);
			handler.removeCallbacks(refreshRunnable);
		}
	}

}
