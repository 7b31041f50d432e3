/*
 * Builds the home screen from one server response: a banner pager of advert images with point
 * indicators, and a three-page content pager of albums, stories and a static page, switched by
 * tabs. initViews finds the top views, binds clicks, registers a local receiver for the
 * player-state action and shows the guide dialog once. onDataLoaded parses advertList, storyList
 * and albumsList from the result message. On the first "0" response it builds the content pager
 * and attaches the adapters, which also queues the first banner message. Back must be pressed
 * twice to finish, and every activity started from here uses a slide-from-bottom transition.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.HomeAlbumAdapter;
import com.ke.tellthebaby.adapter.HomeStoryAdapter;
import com.ke.tellthebaby.adapter.PageAdapter;
import com.ke.tellthebaby.bean.AdvertViewBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewAlbumViewBean;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.GuideDialog;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.PageOnclick;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static reference to the live home screen, set in initViews and cleared in onDestroy only
     * while it still points at this instance.
     */
    public static HomeActivity instance;
    /**
     * Set by the first Back press; while it is true, the next Back press finishes the activity.
     */
    boolean exitPending;
    ViewPager titlePager;
    ImageView playImage;
    LinearLayout pointContainer;
    int pageIndex;
    /**
     * Banner images built from advertBeans in onDataLoaded, one per advert, in the same order as
     * the point indicators.
     */
    ArrayList<NetworkImageView> advertImages = new ArrayList<>();

    private ImageView homeImage, showImage, redPointImage;
    private LinearLayout linearContainer;
    private FrameLayout frameContainer;
    private TextView bookTab, selectTab, recommendTab;
    private TextView searchText;
    private ViewPager pagePager;
    private ArrayList<View> pageViews;
    private JSONObject response;
    /**
     * storyBeans and albumBeans are replaced by each parse, while stories and albums below are the
     * lists given to the grid adapters, and parsed items are appended to them.
     */
    private List<NewStoryViewBean> storyBeans = new ArrayList<>();
    private List<NewAlbumViewBean> albumBeans = new ArrayList<>();
    private List<AdvertViewBean> advertBeans = new ArrayList<>();
    List<NewStoryViewBean> stories = new ArrayList<>();
    List<NewAlbumViewBean> albums = new ArrayList<>();
    private GridView recommendGrid, selectGrid;
    boolean destroyed = false;

    private LocalBroadcastManager broadcastManager;
    private ChangePlayerStateBroadcastReceiver playerStateReceiver;

    /**
     * Guards the one-time pager and adapter setup in onDataLoaded, so later responses only add
     * data.
     */
    private boolean initialized = false;

    Map<String, Object> cache = new HashMap<>();

    /**
     * Receives the banner message that initAdapters first sends with a 3000 ms delay.
     */
    Handler handler = new HomeBannerHandler(this);

    private void initTopViews() {
        titlePager = (ViewPager) findViewById(R.id.vp_title);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = titlePager.getLayoutParams();
        // Keeps the banner at a 355:145 aspect ratio; on a screen 1080 pixels wide the height is
        // 1080 * 145 / 355 = 441 after integer division.
        lp.height = screenWidth * 145 / 355;
        titlePager.setLayoutParams(lp);

        recommendTab = (TextView) findViewById(R.id.tv_tuijian);
        selectTab = (TextView) findViewById(R.id.tv_jingxuan);
        bookTab = (TextView) findViewById(R.id.tv_huiben);

        searchText = (TextView) findViewById(R.id.text_home_search);
        homeImage = (ImageView) findViewById(R.id.img_home);
        redPointImage = (ImageView) findViewById(R.id.img_home_redpoint);
        boolean hasEvent = false;

        // The red point shows when either hasNotice or hasNewComment is stored true; hasNewComment
        // is only checked when hasNotice did not already show it.
        if (prefs.contains("hasNotice") && prefs.getBoolean("hasNotice", false)) {
            redPointImage.setVisibility(View.VISIBLE);
            hasEvent = true;
        }
        if (prefs.contains("hasNewComment") && !hasEvent && prefs.getBoolean("hasNewComment", false)) {
            redPointImage.setVisibility(View.VISIBLE);
        }
        playImage = (ImageView) findViewById(R.id.iv_home_play);
        // When a player object already exists, the play button starts rotating at once.
        if (PlayerService.mediaPlayer != null) {
            UiUtils.startRotateAnimation(playImage);
        }
        showImage = (ImageView) findViewById(R.id.show_iv1);
        showImage.setOnClickListener(new HomeDiscoveryClickListener(this));
        pointContainer = (LinearLayout) findViewById(R.id.ll_group_point);
    }

    private void initPagerViews() {
        pagePager = (ViewPager) findViewById(R.id.vp_page);

        LayoutInflater mInflater = getLayoutInflater();

        pageViews = new ArrayList<View>();
        View view = mInflater.inflate(R.layout.pager_home_recom, null);
        recommendGrid = (GridView) view.findViewById(R.id.gl_recom);
        recommendGrid.setOnItemClickListener(new HomeStoryItemClickListener(this));
        View view2 = mInflater.inflate(R.layout.pager_home_select, null);
        selectGrid = (GridView) view2.findViewById(R.id.gl_select);
        selectGrid.setOnItemClickListener(new HomeAlbumItemClickListener(this));
        View view3 = mInflater.inflate(R.layout.pager_home_draw, null);
        // Page order is select, recommend, draw, giving indices 0, 1 and 2, which onClick uses for
        // tv_jingxuan, tv_tuijian and tv_huiben.
        pageViews.add(view2);
        pageViews.add(view);
        pageViews.add(view3);

        PageAdapter pagerAdapter = new PageAdapter(pageViews);
        pagePager.setAdapter(pagerAdapter);

        // Marks the select tab to match page 0, which is current before any page-change callback
        // fires.
        selectTab.setSelected(true);
        pagePager.setCurrentItem(0);

        pagePager.addOnPageChangeListener(new PageOnclick(bookTab, selectTab, recommendTab));
    }

    /**
     * Must run after initTopViews and initPagerViews, because titlePager, recommendGrid and
     * selectGrid are looked up or created there and would otherwise be null.
     */
    private void initAdapters() {
        titlePager.setAdapter(new HomeBannerAdapter(this));
        titlePager.addOnPageChangeListener(new HomeBannerPageListener(this));
        // Queues message 0 for the banner handler three seconds after the adapters are attached.
        handler.sendEmptyMessageDelayed(0, 3000L);

        // The adapters receive stories and albums, the lists that onDataLoaded appends to.
        recommendGrid.setAdapter(new HomeStoryAdapter(this, stories));
        selectGrid.setAdapter(new HomeAlbumAdapter(this, albums));
    }

    private void bindClickListeners() {
        playImage.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        searchText.setOnClickListener(this);
        searchText.setOnClickListener(this);
        bookTab.setOnClickListener(this);
        selectTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
    }

    /**
     * Adds one dot per advert: the first enabled with no margin, the rest disabled with a 10-pixel
     * left margin, so three adverts give enabled, disabled, disabled.
     */
    private void addPointIndicators() {
        for (int i = 0; i < advertBeans.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0)
                params.leftMargin = 10;
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.point_selector);
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            pointContainer.addView(imageView);
        }
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean result, LinearLayout layout) {
        String errCode = result.getErrCode();
        // Only errCode "0" parses data; any other code just shows the passed layout.
        if (errCode.equals("0")) {
            try {
                // The message is itself a JSON string that holds advertList, storyList and
                // albumsList.
                response = new JSONObject(result.getMsg());
                // The token supplies the generic list Type that Gson deserializes advertList into.
                advertBeans = gson.fromJson(response.getString("advertList"), new HomeAdvertListToken(this).getType());

                for (AdvertViewBean advert : advertBeans) {
                    CustomRoundImageView image = new CustomRoundImageView(this);
                    image.setOnClickListener(new HomeAdvertClickListener(this, advert));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ApiRequests.loadAdminRoundImageAnimated(advert.getAdvImage(), image, this);
                    advertImages.add(image);
                }
                // Runs after the advert loop, so the dot count equals advertBeans.size().
                addPointIndicators();
                storyBeans = gson.fromJson(response.getString("storyList"), new HomeStoryListToken(this).getType());
                for (NewStoryViewBean story : storyBeans) {
                    stories.add(story);
                }
                albumBeans = gson.fromJson(response.getString("albumsList"), new HomeAlbumListToken(this).getType());
                for (NewAlbumViewBean album : albumBeans) {
                    albums.add(album);
                }
            } catch (JSONException exc) {
                // A missing key or bad JSON stops parsing at that point, dismisses any wait dialog
                // and shows the passed layout; items parsed before the failure stay in their
                // lists.
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                layout.setVisibility(View.VISIBLE);
            }
            // This block sits outside the try, so the first "0" response builds the pager and
            // adapters and reveals the containers even if parsing failed.
            if (!initialized) {
                initialized = true;
                initPagerViews();
                initAdapters();
                linearContainer.setVisibility(View.VISIBLE);
                frameContainer.setVisibility(View.VISIBLE);
                pagePager.setVisibility(View.VISIBLE);
            }
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // The containers are found here, before any response arrives, because onDataLoaded makes
        // them visible.
        linearContainer = (LinearLayout) findViewById(R.id.linear_home_container);
        frameContainer = (FrameLayout) findViewById(R.id.frame_home_container);
        HomeActivity.instance = this;
        // initTopViews must come before bindClickListeners, which attaches this activity as
        // listener to the views it finds.
        initTopViews();
        bindClickListeners();
        broadcastManager = LocalBroadcastManager.getInstance(this);

        playerStateReceiver = new ChangePlayerStateBroadcastReceiver(this);
        IntentFilter monitorFilter = new IntentFilter("com.ke.tellthebaby.ChangePlayerState");
        // Registered with the local broadcast manager, so only in-process broadcasts of this
        // action arrive; onDestroy unregisters it.
        broadcastManager.registerReceiver(playerStateReceiver, monitorFilter);

        // On first launch the key is absent and is written true, so the dialog below shows once
        // and the flag is then stored false; commit writes synchronously, before the next check.
        if (!prefs.contains("isShowHomeGuide")) {
            prefs.edit().putBoolean("isShowHomeGuide", true).commit();
        }

        if (prefs.getBoolean("isShowHomeGuide", false)) {
            GuideDialog dialog = new GuideDialog(this, R.style.Translucent_NoTitle);
            dialog.show();
            prefs.edit().putBoolean("isShowHomeGuide", false).commit();
        }

        ApiRequests.fetchUserListUrl(prefs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected String getRequestPath() {
        // Returned to the base class together with the null parameter from getRequestParam.
        return "NEWHOMEPAGEBETA";
    }

    @Override
    protected void refreshData() {
        // Do nothing
    }

    @Override
    protected String getRequestParam() {
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Tab clicks move the content pager to the page indices set up in initPagerViews.
        switch (v.getId()) {
            case R.id.tv_jingxuan:
                pagePager.setCurrentItem(0);
                break;
            case R.id.tv_tuijian:
                pagePager.setCurrentItem(1);
                break;
            case R.id.tv_huiben:
                pagePager.setCurrentItem(2);
                break;
            case R.id.img_home:
                // Opening the main screen hides the red point on this screen only; the stored
                // hasNotice and hasNewComment values are not changed here.
                redPointImage.setVisibility(View.GONE);
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.text_home_search:
                intent = new Intent(this, SearchPageActivity.class);
                Bundle b = new Bundle();
                // searchType 1 is the only extra passed to the search page.
                b.putInt("searchType", 1);
                intent.putExtras(b);
                startActivity(intent);
                break;

            // With no player, this opens NoPlayerListActivity. With a player but
            // NetworkHelper.playingRecId at 0, it only shows a toast.
            case R.id.iv_home_play:
                if (PlayerService.mediaPlayer != null) {
                    if (NetworkHelper.playingRecId == 0) {
                        ToastHelper.showToast(this, R.string.notice_norecid);
                    } else {
                        intent = new Intent(this, MinuteActivity.class);
                        Bundle b2 = new Bundle();
                        b2.putBoolean("fromList", true);
                        intent.putExtras(b2);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, NoPlayerListActivity.class));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        broadcastManager.unregisterReceiver(playerStateReceiver);
        // A newer HomeActivity may already have replaced instance; clearing only this activity's
        // own reference leaves the newer one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, and every other key goes to the base class.
        boolean retValue = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                finish();
            } else {
                Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
                exitPending = true;
                // HomeResetFlagRunnable runs after 2000 ms on a new Handler bound to the current
                // thread's looper.
                new Handler().postDelayed(new HomeResetFlagRunnable(this), 2000);
            }
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 判断首页intent携带的数据是不是退出程序的通知，如果是，结束本页面
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                finish();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity from this activity, including the ones in onClick, gets the
        // slide-bottom animation.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);//切换动画
    }

}
