/*
 * Shows a user's profile screen and opens a dialog for choosing the parent identity (dad or mom).
 * BaseActivity's request flow drives it: getRequestPath and getRequestParam choose between the
 * USERINFO fetch and the UPDATEUSER sex change by the updatingUser flag, and onDataLoaded handles
 * both replies under that same flag. The fetched PerUserBean fills the views once per load through
 * fillUserInfo. The isUpdated flag is set by a successful update or by an edit reported back from
 * EditActivity, and it is returned to this screen's caller as the isUpdate extra when the screen
 * closes.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PerUserBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMessageActivity extends BaseActivity implements View.OnClickListener{

    //父母选择图标TextView(dad, mom)
    TextView dadText, momText;
    /** 当前页面的父母身份 */
    boolean isDadSelected;
    private Button okSexButton, cancelSexButton;
    /**
     * Parsed reply message of the USERINFO request; userBean is read from its "userBean" member.
     */
    private JSONObject userJson;

    private ImageView settingButton;
    private ImageView backButton;
    private TextView titleText;
    private TextView startText;
    /** 生日 */
    private TextView birthdayText;
    /** 农历生日 */
    private TextView lunarBirthdayText;
    /** 昵称 */
    private TextView nicknameText;
    /** 关注数量 */
    private TextView attCountText;
    private TextView recCountText;
    private TextView myAttCountText;
    /** 个人简介 */
    private TextView explainText, childNameText, babySexText;
    private CustomRoundImageView iconImage;
    private RelativeLayout activityLayout, containerLayout;
    /** 个人信息数据 */
    private PerUserBean userBean;
    /** 是否成功加载 */
    private boolean infoLoaded = false;
    /** 是否显示农历生日 */
    private boolean showLunarBirthday = true;
    /**
     * Becomes true after a successful sex update or an edit reported by EditActivity; back and
     * iv_back pass it to the caller as the isUpdate extra.
     */
    private boolean isUpdated = false;

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only while it
     * still points at this object.
     */
    public static PersonMessageActivity instance;
    /** 父母身份图标 */
    private ImageView parentImage;
    /** 弹出性别选择对话框 */
    Dialog sexDialog;
    /**
     * Passed to RequestBuilder.buildSexRequest whenever updatingUser is set.
     */
    String userId;
    /** 是否正在更新用户信息 */
    boolean updatingUser = false;
    /** 更改父母身份被点击事件监听 */
    private View.OnClickListener sexDialogClickListener = new PersonMessageClickListener(this);

    /**
     * Looks up every view of activity_permsg and attaches the click listeners; fillUserInfo,
     * onDataLoaded and onClick all assume these fields are set, so it runs from onCreate right
     * after super.onCreate.
     */
    private void initViews4() {
        settingButton = (ImageView) findViewById(R.id.iv_set);
        iconImage = (CustomRoundImageView) findViewById(R.id.iv_icon);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        startText = (TextView) findViewById(R.id.psg_start);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        attCountText = (TextView) findViewById(R.id.tv_attcount);
        myAttCountText = (TextView) findViewById(R.id.tv_myattcount);
        recCountText = (TextView) findViewById(R.id.tv_reccount);
        explainText = (TextView) findViewById(R.id.tv_uexplain);
        childNameText = (TextView) findViewById(R.id.pms_child_name);
        parentImage = (ImageView) findViewById(R.id.select_parent);
        birthdayToggleText = (TextView) findViewById(R.id.psg_tv_dialog);
        birthdayText = (TextView) findViewById(R.id.psg_birthday);
        babySexText = (TextView) findViewById(R.id.tv_baby_sex);
        lunarBirthdayText = (TextView) findViewById(R.id.tv_lauar);
        sexImage = (ImageView) findViewById(R.id.iv_per_sex);
        activityLayout = (RelativeLayout) findViewById(R.id.rl_per_activity);
        containerLayout = (RelativeLayout) findViewById(R.id.relative_permsg_container);
        
        titleText.setText(R.string.per_message_info);
        
        bindClickListeners();
    }

    /**
     * All six views share this activity's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        settingButton.setOnClickListener(this);
        iconImage.setOnClickListener(this);
        birthdayToggleText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
    }

    /**
     * Requires a non-null userBean; an empty head image URL skips the load and leaves iconImage as
     * it is.
     */
    private void fillUserInfo() {
        if (userBean.getuHeadImageUrl().length() != 0) {
            ApiRequests.loadIconRoundImageAnimated(userBean.getuHeadImageUrl(), iconImage, this);
        }
        startText.setText(getResources().getString(R.string.start)+":"+userBean.getuStar());
        birthdayText.setText(userBean.getuDay());
        lunarBirthdayText.setText(userBean.getuCalendarBirthday());
        nicknameText.setText(userBean.getuNickName());
        attCountText.setText(String.valueOf(userBean.getAttCount()));
        recCountText.setText(String.valueOf(userBean.getRecCount()));
        myAttCountText.setText(String.valueOf(userBean.getMyAttCount()));
        explainText.setText(userBean.getuExplain());
        // The baby name row is hidden entirely when the name is empty, rather than shown blank.
        if (userBean.getuBabyName().length() > 0) {
            childNameText.setText(userBean.getuBabyName());
            childNameText.setVisibility(View.VISIBLE);
        } else {
            childNameText.setVisibility(View.GONE);
        }
        // Only "1" selects the prince style; any other value, including an empty string, gets the
        // rani style.
        if (userBean.getuBabySex().equals("1")) {
            babySexText.setText(R.string.prince_baby);
            babySexText.setBackgroundResource(R.drawable.guide_text_select);
        } else {
            babySexText.setText(R.string.rani_baby);
            babySexText.setBackgroundResource(R.drawable.guide_text_select_red);
        }
        // Same rule for the parent: "1" shows the dad icons, every other value shows the mom
        // icons.
        if (userBean.getuSex().equals("1")) {
            parentImage.setBackgroundResource(R.drawable.s_baba);
            sexImage.setBackgroundResource(R.drawable.dad2);
        } else {
            parentImage.setBackgroundResource(R.drawable.s_mom);
            sexImage.setBackgroundResource(R.drawable.mom2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permsg;
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean baseBean,
            LinearLayout loadingLayout) {
        // One callback serves both requests, so updatingUser must still hold the value it had when
        // the request was built.
        if (updatingUser) {
            //更新性别
            if (baseBean.getErrCode().equals("0")) {
                ToastHelper.showToast(this, R.string.notice3);
                isUpdated = true;
                // The icons follow isDadSelected, not anything in the reply; on failure the dialog
                // stays open.
                if (isDadSelected) {
                    sexImage.setBackgroundResource(R.drawable.dad2);
                    parentImage.setBackgroundResource(R.drawable.s_baba);
                    sexDialog.dismiss();
                } else {
                    sexImage.setBackgroundResource(R.drawable.mom2);
                    parentImage.setBackgroundResource(R.drawable.s_mom);
                    sexDialog.dismiss();
                }
            } else {
                ToastHelper.showToast(this, R.string.notice4);
            }
            // Cleared on success and failure alike, so the next requestData goes back to USERINFO.
            updatingUser = false;
        } else {
            //获取用户信息
            if (baseBean.getErrCode().equals("0")) {
                try {
                    // msg is a JSON string whose "userBean" member holds the user object as a
                    // string, which Gson then maps to PerUserBean.
                    userJson = new JSONObject(baseBean.getMsg());
                    userBean = gson.fromJson(userJson.getString("userBean"),
                            PerUserBean.class);
                } catch (JSONException e) {
                    // On a malformed reply the wait dialog is removed and loadingLayout is shown;
                    // userBean keeps its previous value, which is null on the first load.
                    if (UiUtils.isWaitShowing()) {
                        UiUtils.dismissWaitDialog();
                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The views are filled once per load; onActivityResult clears infoLoaded before
                // reloading, so the next reply refills them.
                if (!infoLoaded) {
                    fillUserInfo();
                    infoLoaded = true;
                }
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected String getRequestPath() {
        // Example: with updatingUser true the request is UPDATEUSER with buildSexRequest(userId);
        // otherwise it is USERINFO with a null parameter.
        return updatingUser ? "UPDATEUSER" : "USERINFO";
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected String getRequestParam() {
        return updatingUser ? RequestBuilder.buildSexRequest(userId) : null;
    }

    public void disablePlayerWindow() {
        // commit writes synchronously, so the flag is already false when the player service is
        // stopped.
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
        stopService(new Intent(PersonMessageActivity.this, PlayerWindowService.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked: any returning activity whose data carries
        // isUpdate true triggers a reload.
        if (data.getBooleanExtra("isUpdate", false)) {
            infoLoaded = false;
            requestData();
            // Marked so the change is also reported upward when this screen closes.
            isUpdated = true;
        }
    }

    /** 切换生日显示的标签 */
    private TextView birthdayToggleText;
    
    private ImageView sexImage;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Result code 8 with the isUpdate extra tells the caller whether to refresh;
                // onKeyDown sends the same result for the back key.
                if (isUpdated) {
                    Intent intent = new Intent();
                    intent.putExtra("isUpdate", true);
                    setResult(8, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isUpdate", false);
                    setResult(8, intent);
                }
                finish();
                break;

            case R.id.iv_set:
                startActivity(new Intent(PersonMessageActivity.this, SettingActivity.class));
                break;

            case R.id.iv_icon:
                // 头像点击事件
                if (userBean == null) {
                    break;
                }
                // Six profile fields go to EditActivity in a Bundle under "bundle"; request code
                // 7, and the reply comes back through onActivityResult.
                Intent intent = new Intent(PersonMessageActivity.this, EditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uHeadImgUrl", userBean.getuHeadImageUrl());
                bundle.putString("babySex", userBean.getuBabySex());
                bundle.putString("babyName", userBean.getuBabyName());
                bundle.putString("birthday", userBean.getuBabyBirthday());
                bundle.putString("intro", userBean.getuExplain());
                bundle.putString("userNickname", userBean.getuNickName());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 7);
                break;

            case R.id.psg_tv_dialog:
                // 农历生日与宝宝生日切换
                if (userBean == null) {
                    break;
                }
                // showLunarBirthday true means the label currently shows uCalendarBirthday, as
                // fillUserInfo leaves it; each click swaps to uBabyBirthday and back.
                if (showLunarBirthday) {
                    lunarBirthdayText.setText(userBean.getuBabyBirthday());
                    showLunarBirthday = false;
                } else {
                    lunarBirthdayText.setText(userBean.getuCalendarBirthday());
                    showLunarBirthday = true;
                }
                break;

            case R.id.relative_permsg_container:
                // 选择父母身份
                RelativeLayout tv = (RelativeLayout) LayoutInflater.from(PersonMessageActivity.this)
                        .inflate(R.layout.dialog_parent_sex, null);
                // A new dialog is built on each click and replaces the one onDataLoaded later
                // dismisses. The content view is set after show() because AlertDialog installs its
                // own content when shown, which would replace a view set earlier.
                sexDialog = new AlertDialog.Builder(this).create();
                sexDialog.show();
                sexDialog.getWindow().setContentView(tv);

                okSexButton = (Button) tv.findViewById(R.id.btnOK_sex);
                cancelSexButton = (Button) tv.findViewById(R.id.btnCancel_sex);
                dadText = (TextView) tv.findViewById(R.id.tv_dad);
                momText = (TextView) tv.findViewById(R.id.tv_mom);

                // The OK, cancel, dad and mom controls share one listener.
                okSexButton.setOnClickListener(sexDialogClickListener);
                cancelSexButton.setOnClickListener(sexDialogClickListener);
                dadText.setOnClickListener(sexDialogClickListener);
                momText.setOnClickListener(sexDialogClickListener);
                break;

            case R.id.rl_per_activity:
                startActivity(new Intent(PersonMessageActivity.this, PerCommentSubActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews4();
        // Assigned after the views are bound, so code reaching the activity through instance finds
        // them ready.
        instance = this;
        // Entering this screen closes the floating player window if the stored flag says it is
        // open.
        if (prefs.getBoolean("isOpenPlayerWin", false)) {
            disablePlayerWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Keeps a newer instance from being cleared when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 按键响应，点击返回时带上是否更新的结果关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key is consumed (returns true) and closes the screen with the same result as
        // iv_back; every other key goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isUpdated) {
                Intent intent = new Intent();
                intent.putExtra("isUpdate", true);
                setResult(8, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("isUpdate", false);
                setResult(8, intent);
            }
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
