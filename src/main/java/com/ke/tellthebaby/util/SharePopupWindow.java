/*
 * Builds a full-width share popup from popwin_share1 whose buttons send a story share through
 * ApiRequests, copy text or close the window. The constructor stores the record details and opens
 * ttb_sharepreference, then bindButtons attaches one debounced listener to each button. The
 * listeners read context, title, recordId, text, prefs and copyText directly from these
 * package-private fields, so those fields must be set before bindButtons runs.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class SharePopupWindow extends PopupWindow {

    private View contentView;
    private TextView qqButton;
    private TextView wxButton;
    private TextView wxFriendButton;
    private TextView qqZoneButton;
    private TextView weiboButton;
    private TextView copyButton;
    private TextView cancelButton;
    Context context;
    String title;
    int recordId;
    String text;
    SharedPreferences prefs;
    /**
     * copyText is what the copy button puts on the clipboard, kept separate from the share text.
     */
    String copyText;

    public SharePopupWindow(Context context, String title, int recordid, String text, String copyText) {
        this.title = title;
        this.context = context;
        this.text = text;
        this.recordId = recordid;
        this.copyText = copyText;
        // Preferences are loaded here so the share listeners can hand them to ApiRequests.
        prefs = this.context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        contentView = inflater.inflate(R.layout.popwin_share1, null);
        // 初始化分享按钮并加点击事件
        bindButtons(contentView);
        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00));
        this.setOutsideTouchable(true);

        // 加载自定义的动画样式
        this.setAnimationStyle(R.style.popupAnimation);
    }

    /**
     * Expects a view inflated from popwin_share1, since every lookup assumes its id exists there.
     * The channel codes passed on are 0 from ShareQqListener, 1 from ShareQzoneListener, 2 from
     * ShareWxListener, 3 from ShareWxFriendListener and 6 from ShareWeiboListener.
     */
    public void bindButtons(View v) {
        // toQQShare
        qqButton = (TextView) v.findViewById(R.id.text_pop_qq);
        qqButton.setOnClickListener(new ShareQqListener(this));
        // toWXShare
        wxButton = (TextView) v.findViewById(R.id.text_pop_wx);
        wxButton.setOnClickListener(new ShareWxListener(this));
        //toWXFriendShare
        wxFriendButton = (TextView) v.findViewById(R.id.text_pop_wxfriend);
        wxFriendButton.setOnClickListener(new ShareWxFriendListener(this));
        //toWBShare
        weiboButton = (TextView) v.findViewById(R.id.text_pop_wb);
        weiboButton.setOnClickListener(new ShareWeiboListener(this));
        //copyText
        copyButton = (TextView) v.findViewById(R.id.text_pop_copy);
        copyButton.setOnClickListener(new CopyTextListener(this));
        // toQZoneShare
        qqZoneButton = (TextView) v.findViewById(R.id.text_pop_qqspace);
        qqZoneButton.setOnClickListener(new ShareQzoneListener(this));
        // closeWindow
        cancelButton = (TextView) v.findViewById(R.id.text_pop_cancel);
        cancelButton.setOnClickListener(new DismissListener(this));
    }

}
