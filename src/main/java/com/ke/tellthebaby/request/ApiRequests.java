/*
 * Static entry point for the app's backend calls and image loading. Each send method passes an
 * action name and a RequestBuilder payload to buildPostData, wraps the result in a
 * JsonObjectRequest2 with a matching success and error listener, and adds it to the shared
 * RequestQueueHolder queue. Those listeners then update the views and activity handed in. The
 * image helpers either issue a Volley ImageRequest or point a network-backed view at the shared
 * ImageLoader with a placeholder drawable. Mutable static state (the server URLs, pendingShareType
 * and storyCallback) is read elsewhere, so setServer and setStoryCallback must run before the
 * calls that depend on them.
 */
package com.ke.tellthebaby.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.jpush.JPushManager;
import com.ke.tellthebaby.util.HttpUploader;
import com.ke.tellthebaby.wxapi.WeChatApi;

import java.util.Map;

public class ApiRequests {
    /**
     * messageUrl and userListUrl are built by string concatenation at class load, so they would
     * not follow a later change here. setServer therefore rewrites all of them together.
     */
    public static String server = "http://203.0.113.10:9091";
    public static String messageUrl = server + "/msgHandler.action";
    /**
     * sendUpdateStoryShare reads this as its subscription type, and sendUserShare resets it. It is
     * public, so a caller can set it before sendUpdateStoryShare runs; -1 is both its initial and
     * its reset value.
     */
    public static int pendingShareType = -1;

    /**
     * fetchUserListUrl appends the stored userId to this prefix. Its host is independent of server
     * until setServer replaces it.
     */
    private static String userListUrl = "http://www.kidtales.example/api/common/urllist.do?uid=";

    /**
     * StoryStoreListener calls this after a successful collect (0) or uncollect (1). It stays null
     * until setStoryCallback runs, and a success reply before then throws a NullPointerException.
     */
    public static PositionListener storyCallback;

    /**
     * Points every backend address the app names at the given server (scheme://host:port).
     */
    public static void setServer(String address) {
        server = address;
        messageUrl = address + "/msgHandler.action";
        userListUrl = address + "/api/common/urllist.do?uid=";
        // HttpUploader and WeChatApi keep their own copies of the host, so the new address is
        // pushed to them here as well.
        HttpUploader.setServer(address);
        WeChatApi.apiHost = address;
    }

    // Scales the bitmap to 99x99
    public static Bitmap createThumbnail(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio is not kept. A 198x396 source gets
        // factors 0.5 and 0.25 and comes out 99x99; the final true requests filtering while
        // scaling.
        matrix.postScale(((float) 99) / ((float) width), ((float) 99) / ((float) height));
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    public static void fetchUserListUrl(SharedPreferences sharedPrefs) {
        // If userId is missing from the preferences, nothing is appended to the prefix. The body
        // is null, so only the query string carries the id. The reply goes to
        // WebListResponseListener with the same preferences, and failures go to
        // SilentErrorListener4.
        JsonObjectRequest2 getRequest = new JsonObjectRequest2(Request.Method.POST, userListUrl + sharedPrefs.getString("userId", ""), null,
                new WebListResponseListener(sharedPrefs), new SilentErrorListener4());
        RequestQueueHolder.getQueue().add(getRequest);
    }


    public static void animateNetworkImageIn(NetworkImageView networkImageView, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_in);
        networkImageView.setAnimation(animation);
        animation.start();
    }

    public static void animateRoundImageIn(CustomRoundImageView customRoundImageView, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_in);
        customRoundImageView.setAnimation(animation);
        animation.start();
    }

    /**
     * This replaces any earlier listener, so only the most recently registered screen receives
     * story collection results.
     */
    public static void setStoryCallback(PositionListener listener) {
        storyCallback = listener;
    }

    public static void sendUpdateTitleShare(String uri, int type, int id, SharedPreferences sharedPrefs) {
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "UPDATETITLESHARE",
                RequestBuilder.buildTopicStatusRequest(type, id));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new ErrCodeCheckListener(), new SilentErrorListener());

        RequestQueueHolder.getQueue().add(postRequest);
    }

    public static void sendUpdateStoryShare(String link, int id, SharedPreferences sharedPrefs) {
        // The subscription type is taken from the shared pendingShareType rather than a parameter,
        // so this sends whatever value is current at call time.
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "UPDATESTORYSHARE",
                RequestBuilder.buildSubscriptionStatusRequest(pendingShareType, id));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, link, params,
                new CheckResultListener(), new SilentErrorListener2());

        RequestQueueHolder.getQueue().add(postRequest);
    }

    public static void sendUserShare(String uri, int type, String content, SharedPreferences sharedPrefs) {
        // The reset happens before the request is built, so a later sendUpdateStoryShare sends -1
        // unless something sets a new value in between.
        pendingShareType = -1;

        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "USERSHARE",
                RequestBuilder.buildTypeInfoRequest(type, content));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new ErrCodeResponseListener(), new EmptyErrorListener());

        RequestQueueHolder.getQueue().add(postRequest);
    }

    /**
     * Shows the server's message with a single confirm button. The click listener is the empty
     * one, so the button's standard dismissal is its only effect.
     */
    public static void showUnshelveDialog(String content, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_unshelve_title);
        builder.setMessage(content);

        // Set up the buttons
        builder.setPositiveButton(R.string.dialog_sure, new EmptyDialogClickListener());

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * name, desc and type are not sent. They go to ShareResponseListener together with the
     * preferences, for use once the reply arrives.
     */
    public static void sendStoryShare(String uri, Context context, int id, SharedPreferences sharedPrefs, int type, String name, String desc) {
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "STORYSHARE",
                RequestBuilder.buildRecordRequest(id));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new ShareResponseListener(type, context, name, desc, sharedPrefs),
                new ShareErrorListener(context));

        RequestQueueHolder.getQueue().add(postRequest);
    }

    /**
     * colAction goes into the payload and into both listeners, so the reply is read as the same
     * like or unlike that was sent.
     */
    public static void sendStoryLike(String uri, Context context, SharedPreferences sharedPrefs, int id, int colAction, ImageButton like, TextView likeNum) {
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "STORYCOL",
                RequestBuilder.buildRecordStatusRequest(colAction, id));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new MinuteLikeListener(colAction, context, like, likeNum),
                new MinuteLikeErrorListener(colAction, context));

        RequestQueueHolder.getQueue().add(postRequest);
    }

    public static void sendStoryCollection(String uri, Context context, SharedPreferences sharedPrefs, int id, int colAction, ImageView store) {
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "STORYCOLLECTION",
                RequestBuilder.buildCommentStatusRequest(colAction, id));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new StoryStoreListener(colAction, context, store), new StoryStoreErrorListener(colAction, context));
        // Tagged with the screen, so cancelRequests can drop a pending one
        postRequest.setTag(context);

        RequestQueueHolder.getQueue().add(postRequest);
    }

    /**
     * Cancels the queued requests tagged with this activity.
     */
    public static void cancelRequests(Activity activity) {
        // Only requests whose tag equals this activity are cancelled. Among the senders here,
        // sendStoryCollection alone sets a tag, so the other requests still deliver their results.
        RequestQueueHolder.getQueue().cancelAll(activity);
    }

    /**
     * The storyCount view goes to AlbumStoreListener, which moves its number by one on success.
     * The context must be an AlbumActivity for that listener's cast.
     */
    public static void sendAlbumCollection(String uri, Context context, SharedPreferences sharedPrefs, int id, int colAction, TextView storyCount) {
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "ALBUMSCOLLECTION",
                RequestBuilder.buildAlbumStatusRequest(colAction, id));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new AlbumStoreListener(colAction, context, storyCount), new AlbumStoreErrorListener(colAction, context));

        RequestQueueHolder.getQueue().add(postRequest);
    }

    public static void sendUserFocus(String uri, Context context, SharedPreferences sharedPrefs, String content, int attAction,
                                     TextView focusButton, TextView myFansNumber) {
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "USERATT",
                RequestBuilder.buildAttentionStatusRequest(content, attAction));

        // Both views go to UserFocusListener, which restyles the button and adjusts the fan count
        // text once the server accepts the change.
        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new UserFocusListener(attAction, context, focusButton, myFansNumber),
                new UserFocusErrorListener(attAction, context));

        RequestQueueHolder.getQueue().add(postRequest);
    }

    public static void sendHotParentFocus(String uri, Context context, String content, int attAction, int position, int type) {
        // Unlike the other senders, this method reads the preferences file itself from the
        // context. That context must be a HotParentActivity for the success listener's cast.
        SharedPreferences sharedPrefs = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);

        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs, "USERATT",
                RequestBuilder.buildAttentionStatusRequest(content, attAction));

        // type picks the tab and position the row that HotParentFocusListener refreshes after a
        // successful follow.
        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new HotParentFocusListener(attAction, context, type, position),
                new HotParentFocusErrorListener(attAction, context));

        RequestQueueHolder.getQueue().add(postRequest);
    }


    public static void sendRegistrationBinding(String uri, SharedPreferences sharedPrefs, Context context) {
        // The registration id is read from JPushManager at call time and sent as the whole
        // payload.
        Map<String, String> params = RequestBuilder.buildPostData(sharedPrefs,
                "REGISTRATIONIDBINDING", RequestBuilder.buildRegistrationRequest(JPushManager.getInstance().getRegistrationId(context)));

        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Request.Method.POST, uri, params,
                new CheckResultListener2(), new SilentErrorListener3());

        RequestQueueHolder.getQueue().add(postRequest);
    }

    public static void loadImage(String url, ImageView imageView) {
        // Width and height of 0 ask Volley for the image at its full decoded size. On failure,
        // ImageErrorListener shows the default icon in the same view.
        ImageRequest imageRequest = new ImageRequest(url,
                new ImageViewBitmapListener(imageView), 0, 0, Bitmap.Config.ARGB_8888,
                new ImageErrorListener(imageView));

        RequestQueueHolder.getQueue().add(imageRequest);
    }

    /**
     * These loaders differ only in view type, placeholder drawable and whether image_in plays. All
     * of them use the single ImageLoader from ImageLoaderHolder.
     */
    public static void loadNetworkImage(String url, NetworkImageView networkImageView) {
        networkImageView.setDefaultImageResId(R.drawable.default_admid);
        networkImageView.setErrorImageResId(R.drawable.default_admid);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
    }


    public static void loadNetworkImageAnimated(String url, NetworkImageView networkImageView, Context context) {
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
        networkImageView.setDefaultImageResId(R.drawable.default_recplay);
        networkImageView.setErrorImageResId(R.drawable.default_recplay);
        // Animate in
        animateNetworkImageIn(networkImageView, context);
    }

    public static void loadRoundImage(String url, CustomRoundImageView networkImageView) {
        networkImageView.setDefaultImageResId(R.drawable.default_icon);
        networkImageView.setErrorImageResId(R.drawable.default_icon);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
    }

    public static void loadRoundImageAnimated(String url, CustomRoundImageView networkImageView, Context context) {
        networkImageView.setDefaultImageResId(R.drawable.default_img);
        networkImageView.setErrorImageResId(R.drawable.default_img);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
        // Animate in
        animateRoundImageIn(networkImageView, context);
    }

    public static void loadShareImage(String url, String title, Context context, String shareUrl, String description, WeChatApi weChatApi, int id) {
        // The share details are held in ShareBitmapListener and reach it only with the loaded
        // bitmap. A failed load goes to SilentErrorListener5 instead.
        ImageRequest imageRequest = new ImageRequest(url,
                new ShareBitmapListener(weChatApi, title, context, shareUrl, description, id), 0, 0, Bitmap.Config.ARGB_8888,
                new SilentErrorListener5());

        RequestQueueHolder.getQueue().add(imageRequest);
    }

    public static void loadAdImage(String url, NetworkImageView networkImageView) {
        networkImageView.setDefaultImageResId(R.drawable.default_ad);
        networkImageView.setErrorImageResId(R.drawable.default_ad);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
    }

    public static void loadAdImageAnimated(String url, NetworkImageView networkImageView, Context context) {
        networkImageView.setDefaultImageResId(R.drawable.default_admid);
        networkImageView.setErrorImageResId(R.drawable.default_admid);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
        // Animate in
        animateNetworkImageIn(networkImageView, context);
    }

    public static void loadPlaceholderRoundImage(String url, CustomRoundImageView networkImageView) {
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
        networkImageView.setDefaultImageResId(R.drawable.default_img);
        networkImageView.setErrorImageResId(R.drawable.default_img);
    }

    public static void loadIconRoundImageAnimated(String url, CustomRoundImageView networkImageView, Context context) {
        networkImageView.setDefaultImageResId(R.drawable.default_icon);
        networkImageView.setErrorImageResId(R.drawable.default_icon);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
        // Animate in
        animateRoundImageIn(networkImageView, context);
    }

    public static void loadAdminRoundImageAnimated(String url, CustomRoundImageView networkImageView, Context context) {
        networkImageView.setDefaultImageResId(R.drawable.default_admid);
        networkImageView.setErrorImageResId(R.drawable.default_admid);
        networkImageView.setImageUrl(url, (ImageLoaderHolder.getInstance()).getImageLoader());
        // Animate in
        animateRoundImageIn(networkImageView, context);
    }




}
