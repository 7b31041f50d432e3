/*
 * Builds a full-width share popup for one story and owns the state its listener classes read and
 * write. The constructor stores the story data, opens the preferences, inflates the layout and
 * calls initViews, which wires each button to a listener holding this popup as owner. Those
 * listeners call back into showAlert, showNoticeDialog, showOnceMoreDialog and requestDisclaimer,
 * and read or change the package-private fields downloadMode, onceMoreStatus, listenStatus,
 * noticeDialog and uploadButton. wxAvailable and playerController are static, so every instance
 * shares them.
 */
package com.ke.tellthebaby.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.DrawableCenterTextView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.AudioPlayer;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.util.Map;

public class SharePopupWindow2 extends PopupWindow {
    Context context;
    /**
     * Static player handle paused by stopPlayback, OnceMoreClickListener and
     * StopPlaybackClickListener; one handle serves every popup instance.
     */
    static AudioPlayer playerController;
    /**
     * downloadMode and listenStatus are passed to AudioUploadTask by UploadClickListener and set
     * to 0 by ShareClickListener; onceMoreStatus starts at 11, and listeners pause the player and
     * set it back to 11 only when it equals 14.
     */
    int downloadMode = 0, onceMoreStatus = 11, listenStatus = 2;
    private TextView localText, qqButton, wxButton, wxFriendButton, weiboButton, qqSpaceButton, copyButton, agreementButton;
    private DrawableCenterTextView listenButton, onceMoreButton, packUpButton;
    private View contentView;
    private TextView updateButton, cancelButton, noticeText;
    /**
     * Package-private so UploadClickListener can pass the button to AudioUploadTask.
     */
    DrawableCenterTextView uploadButton;
    /**
     * Replaced on each showNoticeDialog call; DialogCancelListener and UploadClickListener dismiss
     * whichever instance is current.
     */
    Dialog noticeDialog;
    /**
     * shareText is the text CopyClickListener copies; title and author also form the mp3 file name
     * and the music record key.
     */
    String shareText, title, author;
    private CustomRoundImageView shareStoryImage;
    private String imageUrl;
    SharedPreferences preferences;
    /**
     * Category passed to the constructor and forwarded unchanged to AudioUploadTask.
     */
    int storyType;

    /**
     * Every constructor call resets this to false, so setWxAvailable must run after the popup is
     * built for ShareClickListener to take its share branch.
     */
    static boolean wxAvailable = false;

    public SharePopupWindow2(Context context, String name, String author, int category, String pictureUrl) {
        wxAvailable = false;
        // imageUrl and context must be assigned before initViews runs, because initViews loads the
        // round story image from imageUrl using context.
        this.imageUrl = pictureUrl;
        title = name;
        this.context = context;
        this.author = author;
        storyType = category;
        // Listeners read these preferences later for the share, upload and disclaimer requests.
        preferences = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's
        // layout parameters resolve without attaching the view anywhere.
        contentView = inflater.inflate(R.layout.popwin_share2, new LinearLayout(context), false);
        initViews(contentView, name);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A background drawable with alpha 0, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popupAnimation);
    }

    /**
     * The check goes through media.AudioPlayer.getPlayer(), null first so isPlaying is never
     * called on null, while the pause goes through playerController.
     */
    public static void stopPlayback() {
        if (com.ke.tellthebaby.media.AudioPlayer.getPlayer() != null && com.ke.tellthebaby.media.AudioPlayer.getPlayer().isPlaying()) {
            playerController.pause();
        }
    }

    /**
     * Builds a new alert on each call, with one confirm button whose listener does nothing, so
     * tapping it just closes the alert.
     */
    void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_sure, new EmptyDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public static void setWxAvailable(boolean wxAvailable) {
        SharePopupWindow2.wxAvailable = wxAvailable;
    }

    /**
     * Builds a fresh notice dialog on each call and stores it in noticeDialog, replacing any
     * earlier reference; its upload text starts an upload and its cancel text closes it.
     */
    final void showNoticeDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_notice_upload, new LinearLayout(context), false);
        updateButton = (TextView) contentView.findViewById(R.id.text_dialog_update);
        updateButton.setOnClickListener(new UploadClickListener(this));
        cancelButton = (TextView) contentView.findViewById(R.id.text_dialog_cancel);
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        noticeText = (TextView) contentView.findViewById(R.id.text_dialog_notice);
        // The notice text depends on the network type; with level 0 the upload button is hidden
        switch (NetworkHelper.getNetworkTypeLevel(context)) {
            case 0:
                noticeText.setText(R.string.dialog_text_content3);
                updateButton.setVisibility(View.GONE);
                break;
            case 1:
                noticeText.setText(R.string.dialog_text_content2);
                break;
            // Levels 2 through 5 all show the same content1 text; a level outside 0 to 5 keeps the
            // layout's default text and leaves the upload button visible.
            case 2:
                noticeText.setText(R.string.dialog_text_content1);
                break;
            case 3:
                noticeText.setText(R.string.dialog_text_content1);
                break;
            case 4:
                noticeText.setText(R.string.dialog_text_content1);
                break;
            case 5:
                noticeText.setText(R.string.dialog_text_content1);
                break;
        }
        noticeDialog = new Dialog(context, R.style.transparencyDialog);
        noticeDialog.setContentView(contentView);
        // The attribute object is edited in place before show, setting a width of 300 dp converted
        // to pixels by UiUtils.dpToPx and a wrap-content height.
        WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();
        params.width = UiUtils.dpToPx(context, 300.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        noticeDialog.show();
    }

    /**
     * Each call builds a new dialog whose confirm text deletes the stored mp3 and its record
     * through DeleteConfirmListener and whose cancel text only closes it; both listeners receive
     * the dialog so they can dismiss it.
     */
    public void showOnceMoreDialog(int content) {
        final Dialog dialog = new Dialog(context, R.style.transparencyDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_notice_oncemore, null);
        TextView text = (TextView) view.findViewById(R.id.text_dialog_oncemore);
        text.setOnClickListener(new DeleteConfirmListener(this, dialog));
        TextView cancelText = (TextView) view.findViewById(R.id.text_dialog_cancel);
        cancelText.setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps leave it open; only the two texts close
        // it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Same sizing as the notice dialog: 300 dp wide, height wrapping the content.
        params.width = UiUtils.dpToPx(context, 300.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
    }

    /**
     * Looks up each control in the inflated layout and attaches a listener holding this popup; the
     * title argument is captured by the share, download and play listeners.
     */
    public void initViews(View view, String title) {
        localText = (TextView) view.findViewById(R.id.pop_local_text);
        shareStoryImage = (CustomRoundImageView) view.findViewById(R.id.pop_share_story);
        ApiRequests.loadRoundImageAnimated(imageUrl, shareStoryImage ,context);
        packUpButton = (DrawableCenterTextView) view.findViewById(R.id.text_pop_packup);
        packUpButton.setOnClickListener(new DismissClickListener2(this));
        // The local text only pauses playback, and only when onceMoreStatus is 14.
        localText.setOnClickListener(new StopPlaybackClickListener(this));
        qqButton = (TextView) view.findViewById(R.id.text_pop_qq);
        // The QQ button goes through ShareClickListener, which sends a share only when wxAvailable
        // is set.
        qqButton.setOnClickListener(new ShareClickListener(this, title));
        wxButton = (TextView) view.findViewById(R.id.text_pop_wx);
        wxButton.setOnClickListener(new PlayerShareWxListener(this, title));
        wxFriendButton = (TextView) view.findViewById(R.id.text_pop_wxfriend);
        wxFriendButton.setOnClickListener(new PlayerShareWxFriendListener(this, title));
        weiboButton = (TextView) view.findViewById(R.id.text_pop_wb);
        weiboButton.setOnClickListener(new PlayerShareWeiboListener(this, title));
        uploadButton = (DrawableCenterTextView) view.findViewById(R.id.text_pop_upload);
        Drawable uploadDrawable = ContextCompat.getDrawable(context, R.drawable.share_upload);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is given
        // explicit 40 by 40 pixel bounds before being placed left of the text.
        uploadDrawable.setBounds(0, 0, 40, 40);
        uploadButton.setCompoundDrawables(uploadDrawable, null, null, null);
        uploadButton.setOnClickListener(new PlayerDownloadListener(this, title));
        qqSpaceButton = (TextView) view.findViewById(R.id.text_pop_qqspace);
        qqSpaceButton.setOnClickListener(new PlayerShareQzoneListener(this, title));
        listenButton = (DrawableCenterTextView) view.findViewById(R.id.text_pop_listen);
        Drawable listenDrawable = ContextCompat.getDrawable(context, R.drawable.share_listener);
        listenDrawable.setBounds(0, 0, 40, 40);
        listenButton.setCompoundDrawables(listenDrawable, null, null, null);
        listenButton.setOnClickListener(new PlayToggleListener(this, title));
        onceMoreButton = (DrawableCenterTextView) view.findViewById(R.id.text_pop_oncemore);
        Drawable onceMoreDrawable = ContextCompat.getDrawable(context, R.drawable.share_oncemore);
        onceMoreDrawable.setBounds(0, 0, 40, 40);
        onceMoreButton.setCompoundDrawables(onceMoreDrawable, null, null, null);
        onceMoreButton.setOnClickListener(new OnceMoreClickListener(this));
        copyButton = (TextView) view.findViewById(R.id.text_pop_copy);
        copyButton.setOnClickListener(new CopyClickListener(this));
        agreementButton = (TextView) view.findViewById(R.id.text_pop_agreement);
        // The agreement button starts the disclaimer request chain that ends in showAlert or an
        // error toast.
        agreementButton.setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * Posts form data built from the preferences with "DISCLAIMER" and an empty string to url. The
     * reply goes to DisclaimerResponseListener and failures to DisclaimerErrorListener, both
     * holding this popup for its context and showAlert.
     */
    public void requestDisclaimer(String url) {
        Map<String, String> parameters = RequestBuilder.buildPostData(preferences, "DISCLAIMER", "");
        JsonObjectRequest2 jsonRequest = new JsonObjectRequest2(
                Request.Method.POST,
                url,
                parameters,
                new DisclaimerResponseListener(this),
                new DisclaimerErrorListener(this));
        // Adding to the shared queue returns at once; the listeners run when the request
        // completes.
        RequestQueueHolder.getQueue().add(jsonRequest);
    }

}
