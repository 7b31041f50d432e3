/*
 * Static helpers shared by the app's screens: dialogs, bitmap handling, time and duration
 * formatting, package and device queries, a screen wake lock and resource copying. Dialogs and the
 * wake lock live in static fields, so each kind has one tracked instance at a time. A show call
 * replaces the stored reference, and the matching dismiss and showing checks act on that stored
 * instance. The countdown dialog hands its timing to CountdownStep and AnimationEndListener
 * through the static handler, runnable and countdown fields.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiUtils
{
    private static ProgressDialog progressDialog;
    /**
     * Shared by the upload tasks and their listeners, which check isLoadingShowing and dismiss it
     * when a flow ends.
     */
    private static ProgressDialog loadingDialog;
    private static Dialog countdownDialog;
    private static Dialog waitDialog;
    private static PowerManager.WakeLock wakeLock = null;
    private static ImageView countdownBackView;
    static TextView countdownText;
    static Handler handler;
    static Runnable playbackRunnable;
    private static boolean enabled = true;
    /**
     * countdownValue is the number first shown in the countdown dialog. It is 3 unless changed
     * elsewhere, since the field is package-visible and not final.
     */
    static int countdownValue = 3;

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context ctx)
    {
        int versionCode = 0;
        PackageManager manager = ctx.getPackageManager();
        try
        {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionCode;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5 rather than 4.
     */
    public static int dpToPx(Context ctx, float dp)
    {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Crops the bitmap to a square and masks it to a circle. A portrait or square image keeps its
     * top width-by-width square; a landscape one keeps its horizontally centred height-by-height
     * square. For example, 300x200 gives clip 50, source columns 50 to 250, and a 200x200 output
     * with radius 100. Integer division rounds the radius down for odd sizes, e.g. 101 gives 50.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height)
        {
            roundPx = width / 2;

            left = 0;
            top = 0;
            right = width;
            bottom = width;

            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        }
        else
        {
            roundPx = height / 2;

            float clip = (width - height) / 2;

            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right,
                (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top,
                (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Order matters here. The canvas is cleared to transparent and the circle is painted
        // opaque; SRC_IN then keeps bitmap pixels only where the circle was drawn, leaving the
        // corners transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /**
     * Returns null if the file is missing, cannot be decoded, or decoding runs out of memory; no
     * error reaches the caller.
     */
    public static Bitmap decodeBitmap(String filePathName)
    {
        Bitmap bmp = null;
        try
        {
            File file = new File(filePathName);
            if (file.exists())
            {
                try
                {
                    bmp = BitmapFactory.decodeFile(filePathName);
                }
                catch (OutOfMemoryError e)
                {
                }
            }
        }
        catch (Exception e)
        {
        }
        return bmp;
    }

    /**
     * Drops leftover milliseconds and pads minutes and seconds to two digits, e.g. 125999 ms gives
     * 125 s and "02:05". Minutes are not wrapped into hours, so 6000000 ms gives "100:00".
     */
    public static String formatDuration(int durationMilli)
    {
        int totalSeconds = durationMilli / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String min;
        String sec;
        if (minutes < 10)
        {
            min = "0" + minutes;
        }
        else
        {
            min = minutes + "";
        }
        if (seconds < 10)
        {
            sec = "0" + seconds;
        }
        else
        {
            sec = seconds + "";
        }
        return min + ":" + sec;
    }

    /**
     * Must be called only after showCountdownDialog has created the dialog, since countdownDialog
     * starts null.
     */
    public static void dismissCountdownDialog()
    {
        if (countdownDialog.isShowing())
        {
            countdownDialog.dismiss();
        }
    }

    /**
     * Each call creates a new non-cancelable dialog and overwrites the stored reference. Any
     * earlier loading dialog is not dismissed here.
     */
    public static void showLoadingDialog(Context context, int resId)
    {
    	loadingDialog = new ProgressDialog(context);
        String loadingNotice = context.getResources().getString(resId);
        loadingDialog.setMessage(loadingNotice);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static final void showDialogTitle(Context context, int resId, int duration)
    {
        ToastHelper.showToast(context, R.string.dialog_title);
    }

    /**
     * Shows the countdown layout with countdownValue in its text view, then starts the rotation
     * and the delayed countdown step. type and mpReminder are passed on to that step.
     */
    public static void showCountdownDialog(Context context, int type, MediaPlayer mpReminder)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View countZeroView = inflater
                .inflate(R.layout.dialog_recordreminder, null);
        countdownBackView = (ImageView) countZeroView
                .findViewById(R.id.img_dialog_countzeroback);
        countdownText = (TextView) countZeroView
                .findViewById(R.id.text_dialog_countzerofigure);
        countdownText.setText(String.valueOf(countdownValue));

        countdownDialog = new Dialog(context, R.style.transparencyDialog);
        countdownDialog.setContentView(countZeroView);
        countdownDialog.setCancelable(false);
        countdownDialog.setCanceledOnTouchOutside(false);
        countdownDialog.show();

        startCountdown(countdownBackView, context, type, mpReminder);
    }

    /**
     * Each call creates its own player from R.raw.remindersound and releases it when playback
     * completes, so overlapping calls play independently.
     */
    public static void playReminderSound(Context context, MediaPlayer mpReminder)
    {
        MediaPlayer mpReminder1 = MediaPlayer.create(context,
                R.raw.remindersound);
        mpReminder1.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
            }
        });
        mpReminder1.start();
    }

    /**
     * Dismisses any earlier progress dialog first, so at most one is tracked. An empty info falls
     * back to R.string.prodialog_notice1 and becomes the dialog message.
     */
    public static final void showProgressDialog(Context context, String message, String info)
    {
        dismissProgressDialog();
        if (TextUtils.isEmpty(message))
        {
            message = context.getResources().getString(R.string.prodialog_notice);
        }
        if (TextUtils.isEmpty(info))
        {
            info = context.getResources().getString(R.string.prodialog_notice1);
        }
        // 开启等待对话框，设置样式
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.progressdialog_title);
        progressDialog.setMessage(info);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void startRotateAnimation(ImageView iv)
    {
        // Rotates the view from 0 to 359 degrees around its centre every 3 seconds at constant
        // speed; repeat count -1 repeats it indefinitely.
        RotateAnimation anim = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(-1);
        anim.setDuration(3000);
        LinearInterpolator interpolator = new LinearInterpolator();
        anim.setInterpolator(interpolator);
        iv.setClickable(true);
        iv.setAnimation(anim);
        anim.start();
    }

    private static void startCountdown(ImageView backView, Context context, int type, MediaPlayer mpReminder)
    {
        // new Handler() binds to the calling thread's looper, so showCountdownDialog must run on a
        // thread with a looper, normally the main thread.
        handler = new Handler();
        playbackRunnable = new CountdownStep(context, mpReminder);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.playback_rotate);
        backView.setAnimation(animation);
        animation.start();
        // The rotation and a 600 ms delayed CountdownStep start together. The end listener
        // receives the view and type for when the animation finishes.
        handler.postDelayed(playbackRunnable, 600);

        animation.setAnimationListener(new AnimationEndListener(backView, type));
    }

    /**
     * Queues a Volley image request at original size, since 0, 0 means no scaling.
     * BitmapSaveListener gets the view and cache file, and failures go to NoOpErrorListener.
     */
    public static void downloadImage(String path, File cacheFile, Context context, ImageView iv)
    {
        ImageRequest imageRequest = new ImageRequest(path,
                new BitmapSaveListener(iv, cacheFile), 0, 0,
                Bitmap.Config.ARGB_8888, new NoOpErrorListener());
        RequestQueueHolder.getQueue().add(imageRequest);
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context)
    {
        String version = null;
        PackageManager pm = context.getPackageManager();
        try
        {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }

    public static final void dismissProgressDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * fileName is appended to StoragePaths.appDir as a plain string, so it must begin with a
     * separator unless appDir ends with one. A missing file is ignored.
     */
    public static void deleteFile(String fileName)
    {
        try
        {
            File file = new File(StoragePaths.appDir + fileName);
            if (file.exists())
            {
                file.delete();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String currentDateTime()
    {
        // A new formatter is made per call, so concurrent callers never share SimpleDateFormat
        // state, which is not thread-safe. Output uses the default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String currentTimestamp()
    {
        // Same instant as 14 digits with no separators, which sort in time order when compared as
        // strings.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String currentMillis()
    {
        // Milliseconds since the epoch as a decimal string.
        return new Long(System.currentTimeMillis()).toString();
    }

    public static String getDeviceId2(Context context)
    {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 获取设备编号
        String deviceId = manager.getDeviceId();
        return deviceId;
    }

    public static void showWaitDialog(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View waitView = inflater.inflate(R.layout.dialog_wait, null);
        waitDialog = new Dialog(context, R.style.transparencyDialog);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setContentView(waitView);
        waitDialog.show();
    }

    public static String currentDateTimeText()
    {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static void acquireWakeLock(Context ctx)
    {
        // Only the first call creates and acquires the lock; later calls do nothing until
        // releaseWakeLock clears the field. The flags turn the screen on when acquired and keep it
        // bright.
        if (wakeLock == null)
        {
            PowerManager powerManager = (PowerManager) ctx
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager
                    .newWakeLock(
                            PowerManager.ACQUIRE_CAUSES_WAKEUP
                                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                            "wakeTag");
            wakeLock.acquire();
        }
    }

    public static int getScreenWidth(Context context)
    {
        // context must be an Activity; any other Context fails the cast.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    public static void dismissLoadingDialog() {
        // loadingDialog starts null, so a prior showLoadingDialog call is required.
        loadingDialog.dismiss();
    }

    public static boolean isLoadingShowing() {
        // False before any loading dialog has been created.
        return loadingDialog != null ? loadingDialog.isShowing() : false;
    }
    
    public static boolean isWaitShowing() {
        return waitDialog != null ? waitDialog.isShowing() : false;
    }
    
    public static void dismissWaitDialog() {
        // Requires a prior showWaitDialog call, since waitDialog starts null.
        waitDialog.dismiss();
    }

    public static void releaseWakeLock()
    {
        // 待机程序释放wakeLock锁，放开屏幕
        if (wakeLock != null)
        {
            wakeLock.release();
            // Clearing the field lets a later acquireWakeLock create and acquire a fresh lock.
            wakeLock = null;
        }
    }


    /**
     * Copies a raw resource into dest in 8 KB chunks. Both streams are closed, also when a read
     * or write fails.
     */
    public static void copyRawResource(Context context, int resId, File dest) throws IOException
    {
        InputStream is = context.getResources().openRawResource(resId);
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int count = 0;
            // read returns -1 at end of stream; each chunk is written as it is read.
            while ((count = is.read(buffer)) > 0)
            {
                fos.write(buffer, 0, count);
            }
        }
        finally
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            finally
            {
                is.close();
            }
        }
    }
}
