/*
 * Shows a paged, pull-to-refresh list of tag recordings and starts playback when one is tapped.
 * getRequestPath and getRequestParam describe each request, and onDataLoaded takes the reply. It
 * appends the page to tagsList, attaches the adapter on the first good reply, and after that only
 * notifies the adapter. Pull gestures reach onRefresh and onLoadMore, which drop repeats within
 * 1500 ms and post refreshRunnable or loadMoreRunnable on a Handler after 200 ms. playTag fills
 * the shared player fields on NetworkHelper and PlayerService, and uses the static currentType to
 * tell this list apart from other list types.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.TagsAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.TagsBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class TagsFragment extends BaseFragment implements OnRefreshLoadListener {
    CustomListView listView;
    TagsAdapter adapter;
    private LinearLayout listContainer;
    /**
     * Epoch milliseconds of the last accepted load and refresh. Both start at 0, so the first pull
     * of each kind always passes the 1500 ms check.
     */
    private long lastLoadTime = 0;
    private long lastRefreshTime = 0;
    boolean listShown = false; // 用于判断 tags 是否已经设置 adapter 的开关
    /**
     * Set when the server answers with errCode "2". After that, onLoadMore stops at once and shows
     * a toast instead of posting a load.
     */
    private boolean noMoreData = false;
    private Runnable refreshRunnable = new TagsRefreshRunnable(this);
    private Runnable loadMoreRunnable = new TagsLoadRunnable(this);
    /**
     * The page sent by getRequestParam. After each good reply it is overwritten with the reply's
     * own pageIndex.
     */
    int pageIndex = 0;
    /**
     * Every page received so far, in arrival order. playTag reads a tag from it by position.
     */
    List<TagsBean> tagsList = new ArrayList<>();
    private Handler handler;
    private JSONObject response;
    private List<TagsBean> parsedTags = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. It stays -1 until initViews sets it to 7.
     */
    private static int currentType = -1;

    public static int getCurrentType() {
        return currentType;
    }

    final void requestPage() {
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tags;
    }

    @Override
    protected void initViews() {
        // playTag compares NetworkHelper.playListType with this value to tell whether the player
        // is already playing from this list.
        currentType = 7;
        // The global list type is claimed only if nothing has set it yet. Otherwise playTag
        // switches it on the first play from this list.
        if (NetworkHelper.playListType == -1) {
            NetworkHelper.playListType = currentType;
        }
        // new Handler() binds to the thread running initViews. onRefresh and onLoadMore post to
        // it, so they need initViews to have run first.
        handler = new Handler();
        listContainer = (LinearLayout) rootView
                .findViewById(R.id.linear_tags_container);
        listView = (CustomListView) rootView.findViewById(R.id.Tags_ListView);
        // Both pull gestures start enabled. Pull loading is turned off again once the server
        // reports no more data.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setRefreshListener(this);
        listView.setOnItemClickListener(new TagsItemClickListener(this));
    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestPath() {
        return "NEWLISTEN";
    }

    @Override
    protected String getRequestParam() {
        // Built from the current pageIndex, so the value left by the last reply decides which page
        // is asked for next.
        return RequestBuilder.buildTypePageRequest3(0, pageIndex);
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean result,
                                LinearLayout errorLayout) {
        // errCode "0" parses the page, "2" means no more data, and any other code is a failure
        // that shows errorLayout.
        String errCode = result.getErrCode();
        if (errCode.equals("0")) { // request success
            try {
                response = new JSONObject(result.getMsg());
                // The reply's pageIndex replaces the local one, so the next request asks for
                // whatever page the server names.
                pageIndex=response.getInt("pageIndex");
                // The listenView string holds the JSON array of tags, read with the list type from
                // TagsListTypeToken.
                parsedTags = gson.fromJson(
                        response.getString("listenView"),
                        new TagsListTypeToken(this).getType());
                // Parsed tags are appended after the earlier pages. With 10 rows already held and
                // 10 parsed, tagsList then holds 20.
                for (TagsBean i : parsedTags) {
                    tagsList.add(i);
                }
                // The first good reply makes the container visible and attaches the adapter. Later
                // replies only end the pull animations and tell the adapter its data changed.
                if (!listShown) {
                    listContainer.setVisibility(View.VISIBLE);
                    listShown = true;
                    setupAdapter();
                } else {
                    stopPullRefreshAndLoad();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // If the reply fails to parse, the wait dialog is closed when it is showing, the
                // pull animations are ended and the error view is shown.
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                stopPullRefreshAndLoad();
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else if (errCode.equals("2")) { // no more
            // data
            stopPullRefreshAndLoad();
            noMoreData = true;
            // Besides the flag, pull loading is switched off on the list itself.
            listView.setPullLoadEnable(false);
            ToastHelper.showToast(getActivity(), R.string.notice_load);
        } else { // request failed
            stopPullRefreshAndLoad();
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both the pull-refresh and pull-load animations. It is called on the error, no-data,
     * later-page and rejected-pull paths.
     */
    final void stopPullRefreshAndLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void openMinuteList() {
        // 打开分钟听列表界面
        Intent pageIntent = new Intent(getActivity(), MinuteActivity.class);
        Bundle extras = new Bundle();
        // fromList is set to true as an extra on the Intent that opens MinuteActivity.
        extras.putBoolean("fromList", true);
        pageIntent.putExtras(extras);
        startActivity(pageIntent);
    }

    public void setupAdapter() {
        // The adapter is built over tagsList, and later pages are added to that same list before
        // notifyDataSetChanged is called.
        adapter = new TagsAdapter (getActivity(), tagsList);
        listView.setAdapter(adapter);
        // The scroll listener is attached only once an adapter exists.
        listView.setOnScrollListener(new TagsScrollListener(this));
    }

    @Override
    public void onRefresh() {
        long now = Calendar.getInstance().getTimeInMillis();
        // A pull within 1500 ms of the last accepted one is dropped. For example, a pull at 10000
        // ms after one at 9000 ms gives a gap of 1000, so the animation just stops. An accepted
        // pull runs refreshRunnable 200 ms later.
        if (now - lastRefreshTime > 1500) {
            lastRefreshTime = now;
            handler.postDelayed(refreshRunnable, 200);
        } else {
            stopPullRefreshAndLoad();
        }

    }
    @Override
    public void onLoadMore() {
        // Once noMoreData is set, no load is posted. Otherwise the same 1500 ms rule applies,
        // timed by lastLoadTime separately from refresh.
        if (noMoreData) {
            stopPullRefreshAndLoad();
            ToastHelper.showToast(getActivity(), R.string.notice_load);
        } else {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - lastLoadTime > 1500) {
                lastLoadTime = now;
                handler.postDelayed(loadMoreRunnable, 200);
            } else {
                stopPullRefreshAndLoad();
            }
        }
    }

    public void playTag(int position) {
        // There are three cases. If playingOrder is set and the list type matches, only the track
        // fields change and prepareMedia is called. If it is set but the list type differs, this
        // list claims the type, clears the old records, caches the tags and starts the service. If
        // playingOrder is the empty string, the tags are cached and the service is started.
        if (NetworkHelper.playingOrder != "") {
            if (NetworkHelper.playListType == currentType) {
                // No service is started in this branch. The shared fields are updated and
                // prepareMedia is called directly.
                TagsBean tag = tagsList.get(position);
                PlayerService.dataSource = tag.getAudPath();
                NetworkHelper.playingRecId = tag.getRecId();
                NetworkHelper.playingTitle = tag.getsName();
                NetworkHelper.lastName = "record";
                NetworkHelper.playingCover = tag.getsStoryImg();
                NetworkHelper.playingOwner = tag.getuNickName();
                // The position is stored as a string in playingOrder, and the first check reads
                // that field on the next tap.
                NetworkHelper.playingOrder = String.valueOf(position);
                PlayerService.prepareMedia();
            } else {
                // playListType is switched first, so the next tap on this list takes the branch
                // above.
                NetworkHelper.playListType = currentType;
                NetworkHelper.clearRecords(getActivity());
                NetworkHelper.cacheTags(tagsList, getActivity());
                TagsBean tag = tagsList.get(position);
                PlayerService.dataSource = tag.getAudPath();
                // The Intent is built early, but startService is called only after every shared
                // field, including playingOrder, has been filled.
                Intent service = new Intent(getActivity(),
                        PlayerService.class);
                NetworkHelper.playingRecId = tag.getRecId();
                NetworkHelper.playingTitle = tag.getsName();
                NetworkHelper.lastName = "record";
                NetworkHelper.playingCover = tag.getsStoryImg();
                NetworkHelper.playingOwner = tag.getuNickName();
                NetworkHelper.playingOrder = String.valueOf(position);
                getActivity().startService(service);
            }
        } else {
            NetworkHelper.cacheTags(tagsList, getActivity());
            TagsBean tag = tagsList.get(position);
            PlayerService.dataSource = tag.getAudPath();
            Intent service = new Intent(getActivity(),
                    PlayerService.class);
            NetworkHelper.playingRecId = tag.getRecId();
            NetworkHelper.playingTitle = tag.getsName();
            NetworkHelper.lastName = "record";
            NetworkHelper.playingCover = tag.getsStoryImg();
            NetworkHelper.playingOwner = tag.getuNickName();
            NetworkHelper.playingOrder = String.valueOf(position);
            getActivity().startService(service);
        }
        // Set on all three paths, after either prepareMedia or startService.
        NetworkHelper.isPlaying = true;
    }
}
