/*
 * Shows the user's level, points and avatar above three tabbed pages (mission, convert, prop) that
 * share a sliding indicator line. The level request described by getRequestPath and
 * getRequestParam is answered in onDataLoaded. That method fills the header, then calls
 * reloadLevel to rebuild the views and reselect the remembered page. Between onStart and onStop
 * the activity registers a SystemDialogWatcher and a local refresh receiver, and it starts the
 * floating player window service if the shared isOpenPlayerWin flag is false. The static
 * resumeReady flag skips a reload on the first resume and requests fresh data on later ones.
 */
package com.ke.tellthebaby;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.LobbyViewPagerAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.LevelBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.fragment.ConvertFragment;
import com.ke.tellthebaby.fragment.MissionFragment;
import com.ke.tellthebaby.fragment.PropFragment;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.SystemDialogWatcher;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreditsActivity extends BaseFragentMadeActivity implements
        OnPageChangeListener {
    /**
     * Public static, so other classes can reach the pager and points label of the current
     * instance; both are reassigned each time initViews3 runs.
     */
    public static ViewPager viewPager;
    LobbyViewPagerAdapter pagerAdapter;
    public static TextView pointsTextView;
    ImageView creditsView;
    TextView nameTextView, levelTextView, todayPointTextView;
    CustomRoundImageView headImage;
    TextView missionTextView, convertTextView, propTextView;

    Fragment convertFragment, missionFragment, propFragment;
    List<Fragment> fragments;
    String placeholder = "";
    int currentPage = 0;
    // 記錄tab移動圖片
    private View indicatorLine;
    /**
     * Screen width divided by the page count; this is both the indicator line's width and the
     * distance it moves per page.
     */
    private int tabWidth;

    // For broadcast
    private JSONObject levelJson;
    private LocalBroadcastManager broadcastManager;
    private LevelBroadcastReceiver refreshReceiver;

    private SystemDialogWatcher networkHelper;
    /**
     * Static, so the value carries across instances of this activity until onDestroy or
     * skipGradeClick clears it.
     */
    public static boolean resumeReady=false;

    /**
     * Highlights the tab for the given page: position 0 is mission, 1 is convert and any other
     * value is prop. The chosen label turns pink and grows to 1.1 times over 200 ms, while the
     * other two turn gray and return to normal size.
     */
    private void updateTabColors(int position) {
        if (position == 0) {
            missionTextView.setTextColor(0xffff4f73);
            convertTextView.setTextColor(0xff666666);
            propTextView.setTextColor(0xff666666);
            ViewPropertyAnimator.animate(missionTextView).scaleX(1.1f).setDuration(200);
            ViewPropertyAnimator.animate(missionTextView).scaleY(1.1f).setDuration(200);
            ViewPropertyAnimator.animate(convertTextView).scaleX(1).setDuration(200);
            ViewPropertyAnimator.animate(convertTextView).scaleY(1).setDuration(200);
            ViewPropertyAnimator.animate(propTextView).scaleX(1).setDuration(200);
            ViewPropertyAnimator.animate(propTextView).scaleY(1).setDuration(200);
        } else if (position == 1) {
            convertTextView.setTextColor(0xffff4f73);
            missionTextView.setTextColor(0xff666666);
            propTextView.setTextColor(0xff666666);
            ViewPropertyAnimator.animate(missionTextView).scaleX(1).setDuration(200);
            ViewPropertyAnimator.animate(missionTextView).scaleY(1).setDuration(200);
            ViewPropertyAnimator.animate(convertTextView).scaleX(1.1f).setDuration(200);
            ViewPropertyAnimator.animate(convertTextView).scaleY(1.1f).setDuration(200);
            ViewPropertyAnimator.animate(propTextView).scaleX(1).setDuration(200);
            ViewPropertyAnimator.animate(propTextView).scaleY(1).setDuration(200);
        } else {
            convertTextView.setTextColor(0xff666666);
            missionTextView.setTextColor(0xff666666);
            propTextView.setTextColor(0xffff4f73);
            ViewPropertyAnimator.animate(missionTextView).scaleX(1).setDuration(200);
            ViewPropertyAnimator.animate(missionTextView).scaleY(1).setDuration(200);
            ViewPropertyAnimator.animate(convertTextView).scaleX(1).setDuration(200);
            ViewPropertyAnimator.animate(convertTextView).scaleY(1).setDuration(200);
            ViewPropertyAnimator.animate(propTextView).scaleX(1.1f).setDuration(200);
            ViewPropertyAnimator.animate(propTextView).scaleY(1.1f).setDuration(200);
        }
    }

    ImageView sexImage;

    @Override
    protected void onDataLoaded(Gson gson, BaseBean response, LinearLayout container) {
        String errCode = response.getErrCode();
        if (errCode.equals("0")) {
            try {
                levelJson = new JSONObject(response.getMsg());
                // The msg field is itself a JSON string whose levelBean entry holds the level
                // data; a missing key or malformed text throws and lands in the catch below.
                LevelBean levelBean = gson.fromJson(levelJson.getString("levelBean"), LevelBean.class);

                nameTextView.setText(levelBean.getLName().toString());
                pointsTextView.setText(levelBean.getuPoIntTotal().toString());
                NetworkHelper.playCount = levelBean.getuPoIntTotal();
                todayPointTextView.setText(new StringBuilder()
                        .append(getString(R.string.text_Todaytoget))
                        .append(levelBean.getuGetPoint().toString())
                        .append(getString(R.string.text_twoTodaytoget))
                        .append(levelBean.getuCanGetPoint().toString())
                        .append(getString(R.string.Introduce_text_credits))
                        .toString());
                levelTextView.setText("LV" + levelBean.getuLevel().toString());
                ApiRequests.loadPlaceholderRoundImage(levelBean.getuHeadImgUrl().toString(), headImage);

                // A sex value of 1 selects the dad image; every other value, including 0, selects
                // the mom image.
                if (levelBean.getuSex().intValue() == 1) {
                    sexImage.setBackgroundResource(R.drawable.dad_mine);
                } else {
                    sexImage.setBackgroundResource(R.drawable.mom_mine);
                }
                // Runs initViews3 again after the header is filled and restores currentPage, so
                // the selected tab survives the rebuild.
                reloadLevel();

            } catch (Exception e) {
                // Any parse or null failure only closes a visible wait dialog and shows a generic
                // error toast.
                if (UiUtils.isWaitShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                ToastHelper.showToast(this, R.string.error_notice);
            }
        } else if (errCode.equals("2")) {
            ToastHelper.showToast(this, R.string.notice_load);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        initViews3();
    }

    public void creditsBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credits;
    }

    @Override
    protected String getRequestPath() {
        return "LEVEL";
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected String getRequestParam() {
        return RequestBuilder.buildTypeRequest("3");
    }


    /**
     * Binds the header views, wires the three tab labels to their listeners and builds the pager
     * with the mission, convert and prop fragments in that order, the order that updateTabColors
     * and the page indices assume. It starts with the mission tab highlighted instantly (duration
     * 0) and sizes the indicator line to one tab; e.g. a 1080 px screen and 3 fragments give a 360
     * px line.
     */
    public void initViews3() {
        sexImage = (ImageView) findViewById(R.id.image_sex);
        headImage = (CustomRoundImageView) findViewById(R.id.credits_uHeadImgUrl);
        levelTextView = (TextView) findViewById(R.id.credits_uLevel);
        nameTextView = (TextView) findViewById(R.id.credits_lName);
        pointsTextView = (TextView) findViewById(R.id.credits_uPoIntTotal);
        todayPointTextView = (TextView) findViewById(R.id.uGetPoint_uCanGetPoint);
        creditsView = (ImageView) findViewById(R.id.credits_View);
        creditsView.setOnClickListener(new CreditsRecordLogListener(this));

        missionTextView = (TextView) findViewById(R.id.mission);

        missionTextView.setOnClickListener(new CreditsFirstTabListener(this));

        convertTextView = (TextView) findViewById(R.id.convert);
        convertTextView.setOnClickListener(new CreditsSecondTabListener(this));
        propTextView = (TextView) findViewById(R.id.prop);
        propTextView.setOnClickListener(new CreditsThirdTabListener(this));
        ViewPropertyAnimator.animate(missionTextView).scaleX(1.1f).setDuration(0);
        ViewPropertyAnimator.animate(missionTextView).scaleY(1.1f).setDuration(0);
        missionTextView.setTextColor(0xffff4f73);

        viewPager = (ViewPager) findViewById(R.id.credits_viewpager);
        // A limit of 3 covers more than the other two pages, so all three stay alive while
        // swiping.
        viewPager.setOffscreenPageLimit(3);

        pagerAdapter = new LobbyViewPagerAdapter(getSupportFragmentManager());
        indicatorLine = findViewById(R.id.line);
        convertFragment = new ConvertFragment();
        missionFragment = new MissionFragment();
        propFragment = new PropFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(missionFragment);
        fragments.add(convertFragment);
        fragments.add(propFragment);
        pagerAdapter.setFragments(fragments);

        tabWidth = NetworkHelper.getScreenWidth(this) / fragments.size();
        indicatorLine.getLayoutParams().width = tabWidth;
        indicatorLine.requestLayout();

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

    }

    public void closeActivity() {
        finish();
    }

    // Rebuilds the views and restores the selected page
    public void reloadLevel() {
        initViews3();
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Scans the running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND; a null process list counts as background.
     */
    public boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void startPlayerWindow() {
        PlayerWindowService.setContext(this);
        startService(new Intent(this, PlayerWindowService.class));
        // commit() saves synchronously, so onStart sees the flag as true on its next check and
        // does not start the service again while it stays set.
        prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
    }

    public void stopPlayerWindow() {
        // The flag is cleared before the service stops, so a later onStart will start it again.
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
        stopService(new Intent(this, PlayerWindowService.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per instance here, so onStart and onStop can register and unregister the
        // same watcher repeatedly.
        networkHelper = new SystemDialogWatcher(this);
        networkHelper.setListener(new CreditsRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the first resume of a new instance only arms the flag instead of
        // requesting data.
        resumeReady = false;
    }



    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffsetPixels is divided by the page count, so a full-page swipe moves the line
        // one tab width when the pager spans the screen; e.g. tabWidth 360 and a half swipe of 540
        // px from page 0 give 0 + 540/3 = 180. The division is integer division, done before the
        // result is assigned to the float.
        float moveTo = position * tabWidth + positionOffsetPixels / fragments.size();
        ViewPropertyAnimator.animate(indicatorLine).translationX(moveTo).setDuration(0);
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Remembered so that reloadLevel can return to this page after rebuilding the pager.
        currentPage = pageIndex;
        updateTabColors(pageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation or after skipGradeClick only sets the flag; each later
        // resume calls requestData to reload the level.
        if (resumeReady) {
            requestData();
        } else {
            resumeReady = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        networkHelper.register();
        boolean isAlive = prefs.getBoolean("isOpenPlayerWin", false);
        if (!isAlive) {
            startPlayerWindow();
        }
        // A new receiver for com.ke.tellthebaby.refresh broadcasts is registered on each start and
        // unregistered in onStop, so registrations stay paired.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        refreshReceiver = new LevelBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("com.ke.tellthebaby.refresh");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        networkHelper.unregister();
        broadcastManager.unregisterReceiver(refreshReceiver);
        // Stops the player window only when no foreground process of this package is found, so
        // moving to another screen of the app keeps it running.
        if (!isAppForeground()) {
            stopPlayerWindow();
        }
    }

    public void skipGradeClick(View view) {
        // Cleared before leaving, so the resume on returning from GradeActivity only rearms the
        // flag and does not reload.
        resumeReady = false;
        Intent intent = new Intent(CreditsActivity.this, GradeActivity.class);
        startActivity(intent);
    }
}
