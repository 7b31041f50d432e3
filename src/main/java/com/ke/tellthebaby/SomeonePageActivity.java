/*
 * Shows another user's profile: a header with avatar, sex icon, nickname, follow button and follow
 * and fan counts, above a ViewPager of list fragments whose scrolling slides that header up.
 * onCreate opens prefs, stops the floating player, reads the header heights, inflates the layout,
 * reads the userId extra, builds the views and pager, and then posts a user-info request whose
 * listeners receive this activity. Each fragment reports list scrolling through onScroll, which
 * moves the header by the list's scroll offset, limited to minTranslation. When pages change, the
 * incoming fragment is told the header's visible height through onScrollStateChanged. The static
 * focusState is shared by every instance and chooses the follow or unfollow style in bindUserInfo.
 */
package com.ke.tellthebaby;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.listener.ScrollTabListener;
import com.ke.tellthebaby.adapter.SomeonePagerAdapter;
import com.ke.tellthebaby.bean.NewUserInfoBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.fragment.OnIndexChangedListener;
import com.ke.tellthebaby.fragment.FragmentMarker;
import com.ke.tellthebaby.fragment.OnTabChangedListener;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.UiUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the pager's page-change listener and as the adapter's scroll listener, and
 * also receives tab and index offsets from fragments.
 */
public class SomeonePageActivity extends AppCompatActivity implements OnPageChangeListener, ScrollTabListener, OnIndexChangedListener, FragmentMarker, OnTabChangedListener {

    /**
     * Opened in onCreate before stopPlayerService and loadUserInfo, which both read it;
     * loadUserInfo passes it to buildPostData.
     */
    public SharedPreferences prefs;

    /**
     * Below API 11 View.setTranslationY does not exist, so on those devices the header is moved
     * with scrollTo and its offset is tracked in headerTranslation.
     */
    public static final boolean isLegacyDevice = Build.VERSION.SDK_INT < 11;

    /**
     * Read from the "userId" extra and parsed with Integer.valueOf in initPager, so it must be a
     * decimal number.
     */
    String userId;

    NewUserInfoBean userInfo;

    // 粘性顶部滚动距离
    private int topScrollOffset = 0;
    // 顶部粘性TAB滚动距离
    private int bottomScrollOffset = 0;

    //顶部头像
    private CustomRoundImageView headImage;
    //性别显示
    private ImageView sexImage;
    //昵称显示
    private TextView nicknameText;
    //关注，粉丝,相关ui
    TextView attentionText;
    private TextView focusText;
    TextView fansText;
    /**
     * 0 shows the red "cancel focus" button; any other value shows the grey follow button with a
     * plus icon. Because it is static, a value set through setFocusState applies to every later
     * bindUserInfo call in any instance.
     */
    static int focusState = 1;

    //类型分标签
    private ViewPager pager;
    /**
     * Its getFragments array is indexed by page position in onPageScrolled and onPageSelected.
     */
    private SomeonePagerAdapter pagerAdapter;

    private View headerView;
    /**
     * Used only on legacy devices: the positive scrollTo offset of the header, e.g. 60 when the
     * header is pushed up 60 px. It stays 0 on newer devices.
     */
    private int headerTranslation;
    /**
     * Both are in pixels and come from dimension resources in onCreate; maxHeaderHeight is added
     * in computeScrollOffset once the list's first row has left the screen.
     */
    private int minHeaderHeight, maxHeaderHeight;
    /**
     * Set to -minHeaderHeight, so the header slides up at most minHeaderHeight pixels; e.g. 150 px
     * gives -150.
     */
    private int minTranslation;
    //返回按钮
    private ImageView backButton;

    //错误处理
    //请求错误界面
    RelativeLayout errorActionBar;
    LinearLayout errorLayout;
    private TextView reloadText;
    private TextView localRecordText;
    private ImageView titleBackImage;

    /**
     * 网络获取的用户信息
     */
    JSONObject userJson;

    /**
     * 销毁播放器浮窗
     */
    public void stopPlayerService() {
        // Writes the window flag as false synchronously before the service is stopped; prefs must
        // already be assigned.
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
        Intent intent = new Intent(this, PlayerWindowService.class);
        stopService(intent);
    }

    public static void setFocusState(int mFocusState) {
        focusState = mFocusState;
    }

    /**
     * Must run after setContentView; the views stay empty until bindUserInfo fills them.
     */
    private void bindHeaderViews() {
        headImage = (CustomRoundImageView) findViewById(R.id.img_someone_heading);
        sexImage = (ImageView) findViewById(R.id.img_someone_sex);
        nicknameText = (TextView) findViewById(R.id.text_someone_nickname);
        attentionText = (TextView) findViewById(R.id.text_someone_attention);
        focusText = (TextView) findViewById(R.id.text_someone_focus);
        fansText = (TextView) findViewById(R.id.text_someone_fans);
    }

    /**
     * Wires the load-error panel's reload, local-record and back controls. The panel's visibility
     * is not changed anywhere in this class.
     */
    private void bindErrorViews() {
        //错误界面处理
        errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
        reloadText = (TextView) findViewById(R.id.text_loaderror_oncemore);
        reloadText.setOnClickListener(new SomeonePageDismissClick(SomeonePageActivity.this));
        localRecordText = (TextView) findViewById(R.id.text_loaderror_tolocalrecord);
        localRecordText.setOnClickListener(new SomeoneNoopClickListener(SomeonePageActivity.this));
        titleBackImage = (ImageView) findViewById(R.id.image_loaderror_titleback);
        titleBackImage.setOnClickListener(new SomeoneBackClickListener(SomeonePageActivity.this));
        errorActionBar = (RelativeLayout) findViewById(R.id.relative_loaderror_actionbar);
    }

    /**
     * Estimates the list's vertical scroll in pixels: the first visible position times the first
     * child's height, minus that child's top, plus maxHeaderHeight once position 0 is off screen.
     * Example: position 3, child height 100, top -40, maxHeaderHeight 300 gives 300 + 300 + 40 =
     * 640. A list with no children returns 0.
     */
    public int computeScrollOffset(AbsListView view) {
        int scrollY = 0;
        View firstVisibleView = view.getChildAt(0);
        if (firstVisibleView != null) {
            int firstVisiblePos = view.getFirstVisiblePosition();
            int top = firstVisibleView.getTop();
            if( firstVisiblePos >= 1 ) {
                scrollY += maxHeaderHeight;
            }
            scrollY += firstVisiblePos * firstVisibleView.getHeight() - top;
        }
        return scrollY;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int page) {
        //顶部随列表滑动
        if (pager.getCurrentItem() == page) {
            // Only the list on the current page moves the header, because the pages kept off
            // screen also report scrolling. The translation is the negative scroll limited by
            // minTranslation: scrollY 60 gives -60, and scrollY 640 with minTranslation -150 gives
            // -150.
            int scrollY = computeScrollOffset(view);
            if (isLegacyDevice) {
                // Negates the clamped value into a positive scrollTo offset and stores it, so that
                // page switches can compute the visible height; postInvalidate then schedules a
                // redraw.
                headerTranslation = -Math.max(-scrollY, minTranslation);
                headerView.scrollTo(0, headerTranslation);
                headerView.postInvalidate();
            } else {
                headerView.setTranslationY(Math.max(-scrollY, minTranslation));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onScrollStateChanged(int scrollState) {

    }

    /**
     * Shows the wait dialog only if one is not already up. It then posts the userId JSON under the
     * "NEWPARENTINFOOFUSER" name to the shared Volley queue. The result arrives asynchronously in
     * the listeners, which receive this activity, and the dialog is not dismissed here.
     */
    public void loadUserInfo(String url) {
        if (!UiUtils.isLoadingShowing()) {
            UiUtils.showWaitDialog(this);
        }

        /**
         * 构建post认证数据
         */
        String jsonMsg = RequestBuilder.buildUserIdRequest(userId);
        // buildPostData reads prefs, so prefs must be set before this runs.
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, "NEWPARENTINFOOFUSER", jsonMsg);

        JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, url, postData, new SomeoneInfoResponseListener(this), new SomeoneInfoErrorListener(this));
        RequestQueueHolder.getQueue().add(request);
    }

    /**
     * 填充用户信息到界面
     */

    public void bindUserInfo(NewUserInfoBean userInfo) {
        //设置头像
        ApiRequests.loadIconRoundImageAnimated(userInfo.getuHeadImageUrl(), headImage, this);
        // Must run on the main thread after initPager, because it writes to the header views bound
        // there; the avatar click listener keeps this userInfo.
        headImage.setOnClickListener(new SomeoneAvatarClickListener(this, userInfo));

        // "1" selects the dad icon and any other string, including an empty one, selects the mom
        // icon; a null sex value throws a NullPointerException.
        if (userInfo.getuSex().equals("1")) {
            sexImage.setImageResource(R.drawable.dad);
        } else {
            sexImage.setImageResource(R.drawable.mom);
        }

        nicknameText.setText(userInfo.getuNickName());
        if (focusState == 0) {
            //设置红色关注
            attentionText.setBackgroundResource(R.drawable.guide_text_select_red);
            attentionText.setTextColor(Color.WHITE);
            attentionText.setText(getResources().getString(R.string.someone_text_cancelfocus));
        } else {
            //显示灰色关注
            attentionText.setBackgroundResource(R.drawable.guide_text_unselect);
            //左侧加号
            attentionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_red, 0, 0, 0);
            // The same opaque ARGB colour that StoryLivingHabitActivity uses for its selected tab
            // text.
            attentionText.setTextColor(0xffff4f73);
            attentionText.setText(getResources().getString(R.string.someone_text_focus));

        }
        attentionText.setOnClickListener(new SomeoneFollowClickListener(this));

        //宝宝关注数
        focusText.setText(new StringBuilder(String.valueOf(userInfo.getMyAttCount()))
                .append(getResources().getString(R.string.someone_text_focus)).toString());
        focusText.setOnClickListener(new SomeoneAttentionListener(SomeonePageActivity.this, userInfo));
        // Each count is shown as the number followed directly by its label, with no separator;
        // e.g. a count of 12 becomes "12" followed by the label.
        fansText.setText(new StringBuilder(String.valueOf(userInfo.getAttCount()))
                .append(getResources().getString(R.string.someone_text_fans)).toString());
        fansText.setOnClickListener(new SomeoneFansListener(SomeonePageActivity.this, userInfo));
    }

    //头像点击事件
    public void showPortraitDialog(String imgUrl) {
        // Builds a fresh dialog on each call, and the portraitImage field is replaced with that
        // dialog's image view. Tapping the image closes the dialog through SomeoneDismissListener.
        final Dialog dialog = new Dialog(SomeonePageActivity.this, R.style.portraitDialog);
        LayoutInflater inflater = LayoutInflater.from(SomeonePageActivity.this);
        View content = inflater.inflate(R.layout.dialog_portrait, null);

        portraitImage = (com.android.volley.toolbox.NetworkImageView) content.findViewById(R.id.img_dialog_portrait);
        portraitImage.setOnClickListener(new SomeoneDismissListener(SomeonePageActivity.this, dialog));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the image to the display's full pixel width and height so that it fills the
        // screen.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(dm.widthPixels,dm.heightPixels);
        portraitImage.setLayoutParams(lparams);

        ApiRequests.loadNetworkImageAnimated(imgUrl, portraitImage, SomeonePageActivity.this);

        dialog.setContentView(content);
        dialog.show();
    }

    private NetworkImageView portraitImage;

    @Override
    public void onTabChanged(int scroll) {
        // Only stores the offset the fragment reports; nothing in this class reads it.
        topScrollOffset = scroll;
    }

    @Override
    public void onIndexChanged(int scroll) {
        bottomScrollOffset = scroll;
    }

    /**
     * 取消关注确认对话框
     */

    public void showUnfocusDialog() {
        // The dialog cannot be cancelled, so the back key does not close it; the user must choose
        // confirm (SomeoneUnfollowConfirmListener) or cancel.
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setTitle(R.string.dialog_someone_unatt);
        confirmBuilder.setMessage(R.string.disfocus_text);
        confirmBuilder.setCancelable(false);
        confirmBuilder.setPositiveButton(R.string.dialog_sure, new SomeoneUnfollowConfirmListener(this));
        confirmBuilder.setNegativeButton(R.string.disfocus_cancel, new SomeoneCancelListener(this));
        confirmBuilder.create().show();
    }

    public void initPager() {
        // Must run after setContentView. It binds the error views, the header and the pager in
        // that order, before any user data arrives.
        bindErrorViews();
        headerView = findViewById(R.id.header);

        bindHeaderViews();

        pager = (ViewPager) findViewById(R.id.pager_some_bottom);
        // Up to three pages on each side stay alive, so their fragments keep reporting scrolling;
        // onScroll filters by the current page.
        pager.setOffscreenPageLimit(3);

        // Integer.valueOf throws NumberFormatException if userId is null or not numeric, which
        // ends onCreate.
        pagerAdapter = new SomeonePagerAdapter(getSupportFragmentManager(), this, Integer.valueOf(userId));
        pagerAdapter.setScrollListener(this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_classify_label);
        tabLayout.addTab(tabLayout.newTab().setText("TabStory"));
        tabLayout.addTab(tabLayout.newTab().setText("TabAlbum"));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the two tabs
        // added above are replaced.
        tabLayout.setupWithViewPager(pager);

        headerTranslation = 0;

        backButton = (ImageView) findViewById(R.id.image_pageback);
        backButton.setOnClickListener(new SomeoneBackListener(this));
    }

    public void readIntentArgs() {
        // getExtras returns null when the intent has no extras, and b.getString then throws, so
        // callers must always supply "userId".
        Bundle b = getIntent().getExtras();
        userId = b.getString("userId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取SharedPreferences
        prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
        //停止播放器
        stopPlayerService();

        // 获取粘性热点高度
        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.someone_header_minheight);
        // 获取热点最大高度
        maxHeaderHeight = getResources().getDimensionPixelSize(R.dimen.someone_header_height);

        minTranslation = -minHeaderHeight;

        setContentView(R.layout.activity_someone);

        //读取intent参数
        readIntentArgs();

        //初始化
        initPager();

        //加载用户信息
        loadUserInfo(ApiRequests.messageUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page and consumes the event; menu and all other keys go to the default
        // handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only while a drag is under way. If position is below the current item the user is
        // moving back to position; otherwise the target is position + 1. For example, from page 1
        // dragging left gives valueAt(0), and from page 0 dragging right gives valueAt(1).
        if (positionOffsetPixels > 0) {
            SparseArrayCompat<ScrollTabListener> registeredFragments = pagerAdapter.getFragments();
            int currentItem = pager.getCurrentItem();
            ScrollTabListener mFragmentCurrent;
            if (position < currentItem) {
                mFragmentCurrent = registeredFragments.valueAt(position);
            } else {
                mFragmentCurrent = registeredFragments.valueAt(position + 1);
            }
            if (isLegacyDevice) {
                // Passes the header's visible height. Legacy devices use height minus
                // headerTranslation; newer ones use height plus the non-positive translationY. A
                // 400 px header moved by -150 gives 250.
                mFragmentCurrent.onScrollStateChanged(headerView.getHeight() - headerTranslation);
                headerView.postInvalidate();
            } else {
                mFragmentCurrent.onScrollStateChanged((int) (headerView.getHeight() + headerView.getTranslationY()));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageSelected(int position) {
        // Gives the newly selected page the same visible header height, so its list lines up with
        // the header as it currently sits.
        ScrollTabListener fragment = (ScrollTabListener) pagerAdapter.getFragments().valueAt(position);
        //针对页面切换时header的显示隐藏状态处理
        if (isLegacyDevice) {
            fragment.onScrollStateChanged(headerView.getHeight() - headerTranslation);
            headerView.postInvalidate();
        } else {
            fragment.onScrollStateChanged((int) (headerView.getHeight() + headerView.getTranslationY()));
        }
    }
}
