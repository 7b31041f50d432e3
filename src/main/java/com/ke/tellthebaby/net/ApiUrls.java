package com.ke.tellthebaby.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.ImageLoaderHolder;
import com.ke.tellthebaby.util.UiUtils;

/**
 * The backend addresses and image loaders under the names the older screens use.
 */
public class ApiUrls {
    // Every older address is the one message dispatcher.
    public static String SERVER_URL = ApiRequests.messageUrl;
    public static String API_URL = ApiRequests.messageUrl;
    public static String FRIENDS_REC_URL = ApiRequests.messageUrl;
    public static String SERVICE_URL = ApiRequests.messageUrl;
    public static String baseUrl = ApiRequests.messageUrl;
    public static String url = ApiRequests.messageUrl;

    public static void loadImage(String url, NetworkImageView imageView, Context context) {
        ApiRequests.loadNetworkImageAnimated(url, imageView, context);
    }

    public static void loadImage(String url, CustomRoundImageView imageView, Context context) {
        ApiRequests.loadRoundImageAnimated(url, imageView, context);
    }

    public static void loadRoundImage(String url, CustomRoundImageView imageView, Context context) {
        ApiRequests.loadRoundImageAnimated(url, imageView, context);
    }

    public static void loadHead(String url, CustomRoundImageView imageView, Context context) {
        ApiRequests.loadRoundImageAnimated(url, imageView, context);
    }

    /**
     * Loads the image decoded at most a 1/size of the screen wide (size 3 gives a third).
     */
    public static void loadImage(String url, ImageView imageView, int size) {
        int maxWidth = imageView.getResources().getDisplayMetrics().widthPixels / size;
        ImageLoaderHolder.getInstance().getImageLoader().get(url,
                ImageLoader.getImageListener(imageView, R.drawable.default_recplay, R.drawable.default_recplay),
                maxWidth, 0);
    }

    /**
     * Shows the avatar kept in .ttbhelp/custom_user_icon.jpg, if there is one, as a circle.
     */
    public static void loadLocalIcon(CustomRoundImageView imageView, Activity activity) {
        Bitmap bitmap = UiUtils.decodeBitmap(StoragePaths.appDir + "custom_user_icon.jpg");
        if (bitmap != null) {
            imageView.setImageBitmap(UiUtils.toCircleBitmap(bitmap));
        }
    }
}
