/*
 * Runs the splash screen. It shows a cached custom start image or the bundled default, and starts
 * a 3-second SkipCountDownTimer. During the countdown onCreate creates storage folders, sets
 * first-run and version flags in prefs, copies the bundled background music, posts the "START"
 * request, starts PullMessageService and starts statistics. launchNextPage picks the next screen
 * from prefs flags and closes this one, and showUpdateDialog shows a version-update prompt the
 * user must answer. The timer and the listeners built here receive this activity.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.jpush.JPushManager;
import com.ke.tellthebaby.util.ApkUpdater;
import com.ke.tellthebaby.util.UiUtils;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.Map;

public class StartPageActivity extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    //背景音乐命令id
    private static int[] musicResIds = {R.raw.aa, R.raw.bb, R.raw.cc, R.raw.dd};
    //背景音乐文件名称
    private static String[] musicFileNames = {"aa.mp3", "bb.mp3", "cc.mp3", "dd.mp3"};

    //检查更新
    ApkUpdater appConfig;
    private Dialog updateDialog;

    //启动页自定义图片
    ImageView splashImage;
    //跳转跳过布局
    TextView skipText;
    /**
     * The external storage root path, set in onCreate and used to build the .ttbhelp folder paths.
     */
    String externalDir;
    String pendingUrl;
    //跳过标志符
    boolean skipped = false;
    //自定义启动图片实例
    private Bitmap splashBitmap = null;
    int startAction = -1;

    //3秒倒计时
    CountDownTimer skipTimer = new SkipCountDownTimer(this, 3000, 1000);

    /**
     * 跳入下一个界面
     */
    final void launchNextPage() {
        // The lobby flag wins first and defaults to true. Otherwise a logged-in user (userId
        // present and isLogin true) goes Home if a birthday is stored, to the guide if isNewUser
        // is absent or 0, and Home for any other isNewUser value. Everyone else goes to login.
        // Example: lobby false, logged in, no birthday, isNewUser 1 opens HomeActivity.
        if (prefs.getBoolean("isLobbyDisplay", true)) {
            Intent in = new Intent(StartPageActivity.this, LobbyPageActivity.class);
            startActivity(in);
        } else if (prefs.contains("userId") && prefs.getBoolean("isLogin", false)) {
            if (prefs.contains("babybirthday")) {
                Intent in = new Intent(StartPageActivity.this, HomeActivity.class);
                startActivity(in);
            } else {

                if (prefs.contains("isNewUser")) {
                    if (prefs.getInt("isNewUser", 0) == 0) {
                        Intent in = new Intent(StartPageActivity.this, GuidePageActivity.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(StartPageActivity.this, HomeActivity.class);
                        startActivity(in);
                    }
                } else {
                    Intent in = new Intent(StartPageActivity.this, GuidePageActivity.class);
                    startActivity(in);
                }
            }
        } else {
            Intent in = new Intent(StartPageActivity.this, LoginActivity.class);
            startActivity(in);
        }
        // Closes the splash after every branch, so it does not stay in the back stack.
        finish();
    }

    /**
     * 显示版本更新对话框
     */

    public void showUpdateDialog(final String serverVersion, int msgResId) {

        // Cannot be cancelled by the back key or by touching outside. The user must choose update
        // (LobbyDialogClick, which gets serverVersion) or exit (StartExitDialogClick). The dialog
        // is kept in updateDialog.
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setTitle(R.string.dialog_update_title);
        confirmBuilder.setMessage(msgResId);
        confirmBuilder.setCancelable(false);
        confirmBuilder.setPositiveButton(R.string.dialog_update_sure, new LobbyDialogClick(StartPageActivity.this, serverVersion));
        confirmBuilder.setNegativeButton(R.string.dialog_update_cancel, new StartExitDialogClick(StartPageActivity.this));
        updateDialog = confirmBuilder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * Builds the start-flag JSON from prefs and posts it under the name "START" on the shared
     * Volley queue. The response listener gets both this activity and the given context.
     */
    public void requestStartConfig(String url, Context context) {

        /**
         * 构建post认证数据
         */
        String jsonMsg = RequestBuilder.buildStartFlagRequest(prefs);
        String apiName = String.valueOf("START");
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, apiName, jsonMsg);

        JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, url, postData, new StartResponseListener(this, context), new StartErrorListener(this));
        RequestQueueHolder.getQueue().add(request);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window format and full-screen flag are set before setContentView.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        //获取SharedPreferences
        prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);

        // mkdir creates only one level, so .ttbhelp is made before backmusic; a false result from
        // mkdir is ignored.
        externalDir = Environment.getExternalStorageDirectory().getPath();
        File helpDir = new File(externalDir + "/.ttbhelp");
        if (!helpDir.exists()) {
            helpDir.mkdir();
        }
        File musicDir = new File(externalDir + "/.ttbhelp/backmusic");
        if (!musicDir.exists()) {
            musicDir.mkdir();
        }

        //获取启动页布局
        splashImage = (ImageView) findViewById(R.id.img_start_imgcontainer);
        // 如果有启动图则加载
        if (prefs.contains("startImg")) {

            String filePath = externalDir + "/.ttbhelp/start_img.png";
            splashBitmap = UiUtils.decodeBitmap(filePath);
            if (splashBitmap != null) {
                splashImage.setImageBitmap(splashBitmap);
            } else {
                splashImage.setImageResource(R.drawable.startback);
            }
        } else {
            splashImage.setImageResource(R.drawable.startback);
        }
        splashImage.setOnClickListener(new StartSkipClick(this));
        // While disabled, taps on the splash image do nothing.
        splashImage.setEnabled(false);

        //进入跳转控制
        skipText = (TextView) findViewById(R.id.text_start_skip);
        skipText.setOnClickListener(new StartCancelClick(this));

        // The countdown starts before the rest of the setup, with 3000 ms total and 1000 ms ticks.
        skipTimer.start();

        //如果当前的版本号大于最近一次版本则启动引导页
        if (prefs.contains("vertionCode")) {
            //如果版本号不一致则显示引导页，并保存新版本号
            if (prefs.getInt("vertionCode", 0) < UiUtils.getVersionCode(StartPageActivity.this)) {
                prefs.edit().putBoolean("isLobbyDisplay", true).commit();
                prefs.edit().putInt("vertionCode", UiUtils.getVersionCode(StartPageActivity.this)).commit();
            }
        } else {
            prefs.edit().putInt("vertionCode", UiUtils.getVersionCode(StartPageActivity.this)).commit();
        }

        // Runs once per install: it stores startFlag 0 and the device id, which
        // buildStartFlagRequest can then read from prefs.
        if (!prefs.contains("startFlag")) {
            prefsEditor = prefs.edit();
            prefsEditor.putInt("startFlag", 0);
            prefsEditor.putString("imei", UiUtils.getDeviceId2(StartPageActivity.this));
            prefsEditor.commit();
        }

        //启动程序初始化启动页显示flag
        if (!prefs.contains("isLobbyDisplay")) {
            // On a first run the lobby flag defaults to true, which launchNextPage reads.
            prefs.edit().putBoolean("isLobbyDisplay", true).commit();
        }
        //释放内置背景音乐
        for (int i = 0; i < musicResIds.length; i++) {
            File destMusicFile = new File(StoragePaths.backMusicDir + musicFileNames[i]);
            try {
                if (!destMusicFile.exists()) {
                    destMusicFile.createNewFile();
                    UiUtils.copyRawResource(this, musicResIds[i], destMusicFile);
                } else {
                    //更换背景音乐
                    if (!prefs.contains("isChangeBackMusic")) {
                        if (destMusicFile.exists()) {
                            destMusicFile.delete();
                            destMusicFile.createNewFile();
                            UiUtils.copyRawResource(this, musicResIds[i], destMusicFile);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                destMusicFile.delete();
            }
        }
        // Only the presence of this key is checked, so storing false still blocks later
        // overwrites.
        prefs.edit().putBoolean("isChangeBackMusic", false).commit();

        //启动程序增加start参数传递
        requestStartConfig(ApiRequests.messageUrl, this);
        startService(new Intent(this, com.ke.tellthebaby.service.PullMessageService.class));

        // Any failure while starting statistics is caught and printed, so startup continues.
        try {
            StatConfig.setEnableStatService(true);
            StatService.startStatService(this, "YOUR_STAT_APP_KEY", "2.0.2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the custom bitmap and clears the reference. When the default drawable was shown,
        // splashBitmap stays null and nothing is recycled.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Cancels the countdown before finishing, so its tick and finish callbacks stop
                // once the screen is closed.
                skipTimer.cancel();
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Statistics and push are paused here and resumed in the reverse order in onResume.
        StatService.onPause(this);
        JPushManager.getInstance().stopPush(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushManager.getInstance().resumePush(this);
        StatService.onResume(this);
    }

}
