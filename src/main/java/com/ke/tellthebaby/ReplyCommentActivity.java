/*
 * Lets the user write a reply comment to a recording and sends it as a NEWCOMMENT request through
 * BaseLocalActivity's request flow. onCreate keeps the launching intent's extras, which
 * getRequestParam later reads for the recording and target user ids, and closes the floating
 * player. onDataLoaded finishes the screen with a success toast on error code "0"; otherwise it
 * leaves the screen open with a failure notice. Text changes and send clicks are handled by
 * ReplyTextWatcher and ReplyClickListener.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

public class ReplyCommentActivity extends BaseLocalActivity {

    private ImageView sendIcon;
    TextView sendText;
    private EditText commentEdit;
    TextView infoText;
    int maxLength;
    TextWatcher textWatcher = new ReplyTextWatcher(this);
    View.OnClickListener clickListener = new ReplyClickListener(this);
    AlertDialog loadingDialog;
    TextView headerText;
    TextView titleText;
    TextView countText;
    /**
     * Extras of the launching intent; getRequestParam reads recId and touId from them.
     */
    private Bundle arguments;

    @Override
    protected void initViews() {
        sendIcon = (ImageView) findViewById(R.id.iv_Inform_send);
        sendText = (TextView) findViewById(R.id.tv_send);
        commentEdit = (EditText) findViewById(R.id.edit_tv_intro);
        infoText = (TextView) findViewById(R.id.tv_info);
        commentEdit.addTextChangedListener(textWatcher);
        sendText.setOnClickListener(clickListener);
        sendIcon.setOnClickListener(clickListener);
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean baseBean) {
        if (baseBean.getErrCode().equals("0")) {
            try {
                // The try covers both the toast and finish; any exception there shows error_notice
                // instead.
                ToastHelper.showToast(this, R.string.errcode_success);
                finish();
            } catch (Exception e) {
                ToastHelper.showToast(this, R.string.error_notice);
            }
        } else {
            // The loading dialog is dismissed only on failure; on success the activity finishes.
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
            ToastHelper.showToast(this, R.string.notice_comment);
        }
    }

    @Override
    protected void initListeners() {
        // Does the same as the failure branch of onDataLoaded: removes the loading dialog and
        // shows the comment failure notice.
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        ToastHelper.showToast(this, R.string.notice_comment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected String getRequestPath() {
        return "NEWCOMMENT";
    }

    @Override
    protected String getRequestParam() {
        // The stored userId must be an integer string: Integer.valueOf throws
        // NumberFormatException on the "" default. Bundle.getInt yields 0 for a missing recId or
        // touId.
        return RequestBuilder.buildCommentRequest(
                Integer.valueOf(prefs.getString("userId", "")), // 评论人用户ID
                arguments.getInt("recId"), // 被评论录音ID
                commentEdit.getText().toString(), // 评论内容
                arguments.getInt("touId")); // 被评论者用户ID
    }

    public void initAndLoad() {
        // Stops the floating player service, then records it as closed.
        stopService(new Intent(ReplyCommentActivity.this, PlayerWindowService.class));
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are captured before anything calls getRequestParam.
        arguments = getIntent().getExtras();
        initAndLoad();
    }
}
