/*
 * Builds a share sheet and wires each of its seven buttons to a listener class that holds this
 * popup. The listeners read the package-private context, url, storyName, storyContent, shareType
 * and prefs fields when clicked. Share listeners first report through ApiRequests, then hand off
 * to the QQ, QQ zone, WeChat or Weibo path. Copy writes the URL to the clipboard, and cancel
 * dismisses.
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

/**
 * 分享弹窗：QQ、微信好友、朋友圈、微博、复制、QQ空间、取消
 */
public class SharePopup extends PopupWindow {


    private TextView wxButton;
    private TextView wxFriendButton;
    private TextView weiboButton;
    private TextView qqButton;
    private TextView qqZoneButton;
    private TextView copyButton;
    private TextView cancelButton;

    private View contentView;
    Context context;
    /**
     * A shareType of "UPDATETITLESHARE" switches every share listener to the title-update report.
     */
    String url, storyName, storyContent, shareType,shareText;

    /**
     * Share listeners read userHeadImgUrl from these prefs, and the WeChat listeners also write
     * wx_state here.
     */
    SharedPreferences prefs;


    public SharePopup(Context context, String url, SharedPreferences prefs, String storyName, String storyContent, String shareType) {
        this.context = context;
        this.storyContent = storyContent;
        this.url = url;
        this.storyName = storyName;
        this.prefs = prefs;

        this.shareType = shareType;

        // The fields above are set before initViews, whose listeners capture this popup and read
        // those fields on click.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwin_share1, null);
        initViews(contentView);
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // The transparent background lets PopupWindow close on outside touch on older platform
        // versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popupAnimation);
    }


    public void initViews(View contentView) {
        qqButton = (TextView) contentView.findViewById(R.id.text_pop_qq);
        qqButton.setOnClickListener(new QqShareListener(this));
        wxButton = (TextView) contentView.findViewById(R.id.text_pop_wx);
        wxButton.setOnClickListener(new WxShareListener(this));
        wxFriendButton = (TextView) contentView.findViewById(R.id.text_pop_wxfriend);
        wxFriendButton.setOnClickListener(new WxFriendShareListener(this));
        weiboButton = (TextView) contentView.findViewById(R.id.text_pop_wb);
        weiboButton.setOnClickListener(new WeiboShareListener(this));
        copyButton = (TextView) contentView.findViewById(R.id.text_pop_copy);
        copyButton.setOnClickListener(new CopyListener(this));
        qqZoneButton = (TextView) contentView.findViewById(R.id.text_pop_qqspace);
        qqZoneButton.setOnClickListener(new QqZoneShareListener(this));
        cancelButton = (TextView) contentView.findViewById(R.id.text_pop_cancel);
        cancelButton.setOnClickListener(new CancelListener(this));
    }

}
