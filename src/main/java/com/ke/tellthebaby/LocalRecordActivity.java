/*
 * Lists recordings stored in the local story database and plays them one after another with a
 * single MediaPlayer. onCreate reads every row into records before the player exists and before
 * bindViews attaches the adapter and controls, so playback code cannot run earlier. play, next,
 * previous and onCompletion all lead to playCurrentRecord, which loads the file at currentIndex,
 * sizes the seek bar and hands this Runnable to a single-thread executor that polls the position
 * about every 500 ms. The back key and onDestroy both clear running and release the player;
 * onDestroy skips whatever the back key already released.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ke.tellthebaby.model.RecordModel;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地记录详情界面.
 */
public class LocalRecordActivity extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, Runnable {

    LocalRecordAdapter adapter; // 录音列表适配器
    SharedPreferences prefs; // 存储信息
    List<RecordModel> records = new ArrayList<>(); // 存录音记录集合
    private boolean controlsShown = false; // 播放按钮是否可见
    private int playState = 0; // 播放状态控制，0表示停止或未播放，1表示正在播放，2表示暂停播放
    /**
     * One worker thread, so progress tasks submitted by successive plays run strictly one after
     * another; a newly queued task starts only after the previous loop exits.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(); // 进度线程池
    int currentIndex = 0; // 当前播放的录音索引
    int selectedIndex; // 点击的录音索引
    /**
     * Written on the UI thread and read by the executor's loop, hence volatile.
     */
    private volatile boolean running = true; // 进度控制属性
    int lastIndex; // 正在播放的录音索引
    int tempIndex; // 正在删除的录音索引
    boolean isSeeking = false; // 事否进入拖动
    /**
     * run() sends it what-1 messages whose object is the formatted playback position.
     */
    private Handler progressHandler = new PlaybackProgressHandler(this); // 统一管理进度事件
    private ListView recordList; // 录音列表
    private MediaPlayer mediaPlayer; // 播放的Player对象
    private LinearLayout imageContainer; // 按钮容器
    private LinearLayout seekContainer; // 进度容器
    private SeekBar seekBar; // 进度条
    ImageView playPauseButton; // 播放、暂停按钮
    TextView currentTimeText; // 当前播放时间
    private TextView totalTimeText; // 总共播放时间
    private ImageView backButton; // 返回按钮
    private TextView titleText; // 标题
    private TextView showNameText; // 播放的录音名

    /**
     * 播放当前录音.
     */
    final void playCurrentRecord() {
        // The check covers an empty list and an index past the end; either case only shows a toast
        // and leaves playState unchanged.
        if (records.size() > 0 && currentIndex < records.size()) {
            String address = records.get(currentIndex).getAddress();
            // reset returns the player to idle so setDataSource can be called again after an
            // earlier record.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(address);
                // prepare is synchronous, so getDuration is already valid when refreshProgress
                // runs just after start.
                mediaPlayer.prepare();
                mediaPlayer.start();
                refreshProgress(); // 刷新进度
                // Queued even while an earlier progress loop is still running; it begins when that
                // loop ends.
                executor.execute(this); // 启动线程更新播放进度条
                showNameText.setText(records.get(currentIndex).getRecName()); // 显示播放的录音名
                playState = 1; // 正在播放
                // The controls stay hidden until the first successful start, and nothing in this
                // class hides them again.
                if (!controlsShown) { // 显示控制按钮
                    imageContainer.setVisibility(View.VISIBLE);
                    seekContainer.setVisibility(View.VISIBLE);
                    controlsShown = true;
                }
            } catch (IOException e) {
                // On a bad file the reset player is idle, so playState returns to 0; the controls
                // keep their previous values.
                playState = 0;
                Toast.makeText(this, R.string.local_text_notice1, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.local_text_notice, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 刷新Seekbar进度和时间.
     */
    private void refreshProgress() {
        // Seek bar units are milliseconds, matching getCurrentPosition and seekTo; a 65000 ms
        // recording gives max 65000 and the total text AppUtils.formatTime(65000).
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setProgress(0);
        totalTimeText.setText(AppUtils.formatTime(mediaPlayer.getDuration()));
    }

    /**
     * 播放下一条录音.
     */
    private void next() {
        // With three records, index 1 advances to 2, while index 2 gives 3 < 3 false, so playback
        // stops with the play icon and playState 0.
        if (currentIndex + 1 < records.size()) {
            currentIndex += 1; // 播放下一首
            playCurrentRecord();
            playPauseButton.setImageResource(R.drawable.local_pause);
        } else {
            Toast.makeText(this, R.string.text_local_next, Toast.LENGTH_SHORT).show();
            playPauseButton.setImageResource(R.drawable.local_play);
            playState = 0;
        }
    }

    /**
     * 播放/暂停方法.
     */
    final void play() {
        // playState goes 0 to 1 through a fresh load, 1 to 2 by pausing, and 2 to 1 by resuming
        // from the paused position.
        switch (playState) {
            case 0: // 停止或未播放状态
                playCurrentRecord();
                // The icon is chosen after the load, so a file that fails to open leaves playState
                // at 0 and keeps the play icon.
                playPauseButton.setImageResource(playState == 1 ? R.drawable.local_pause
                        : R.drawable.local_play);
                break;
            case 1:  // 正在播放状态
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.local_play);
                playState = 2;
                break;
            case 2: // 暂停播放状态
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.local_pause);
                playState = 1;
                break;
        }
    }

    /**
     * 播放上一条录音.
     */
    private void previous() {
        // At index 0 there is no earlier record; the player is left alone and only the icon and
        // playState are reset.
        if (currentIndex - 1 >= 0) {
            currentIndex -= 1; // 播放上一首
            playCurrentRecord();
            playPauseButton.setImageResource(R.drawable.local_pause);
        } else {
            Toast.makeText(this, R.string.text_local_previous, Toast.LENGTH_SHORT).show();
            playPauseButton.setImageResource(R.drawable.local_play);
            playState = 0;
        }
    }

    /**
     * 绑定界面控件.
     */
    public void bindViews() {
        recordList = (ListView) findViewById(R.id.list_localrec);
        // Created only after loadRecords has filled records in onCreate.
        adapter = new LocalRecordAdapter(this);
        recordList.setAdapter(adapter);
        recordList.setOnItemLongClickListener(new RecordLongClickListener(this));
        playPauseButton = (ImageView) findViewById(R.id.img_local_pause);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar = (SeekBar) findViewById(R.id.seekbar_local);
        seekBar.setOnSeekBarChangeListener(this);
        currentTimeText = (TextView) findViewById(R.id.text_local_currenttime);
        totalTimeText = (TextView) findViewById(R.id.text_local_totaltime);
        showNameText = (TextView) findViewById(R.id.text_local_showName);
        imageContainer = (LinearLayout) findViewById(R.id.linear_local_imgcontainer);
        seekContainer = (LinearLayout) findViewById(R.id.linear_local_seekcontainer);
    }

    /**
     * 删除确认.
     *
     * @param index 删除的录音索引
     */
    public void confirmDelete(int index) {
        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
        deleteBuilder.setTitle(R.string.dialog_local_title);
        deleteBuilder.setMessage(R.string.local_text_deleteNotice);
        // The index is captured by the confirm listener, so it receives the record chosen when the
        // dialog was opened.
        deleteBuilder.setPositiveButton(R.string.local_dialog_sure,
                new DeleteConfirmListener(this, index));
        deleteBuilder.setNegativeButton(R.string.local_dialog_cancel,
                new DeleteCancelListener(this));
        deleteBuilder.create().show();
    }

    /**
     * 加载录音信息.
     */
    public void loadRecords() {
        StoryDatabase helper = null;
        Cursor c = null;
        try {
            helper = new StoryDatabase(this);
            helper.open();
            c = helper.queryAllStories();
            // Rows are appended to records without clearing it; an empty result shows the no-media
            // dialog instead. Fixed column positions are read: 1 name, 4 creation time, 5 file
            // path, 6 upload flag, 8 story id, 2 record id.
            if (c.getCount() > 0 && c.moveToFirst()) {
                RecordModel record;
                for (int i = 0; i < c.getCount(); i++) {
                    record = new RecordModel();
                    record.setRecName(c.getString(1));
                    record.setRecCTime(c.getString(4));
                    record.setIsUpload(String.valueOf(c.getInt(6)));
                    record.setAddress(c.getString(5));
                    record.setStoryId(c.getInt(8));
                    // The record id is read as a string and parsed, so a non-numeric value throws
                    // into the catch below, which closes the cursor and database and shows a
                    // toast; records added before that row stay in the list.
                    record.setRecId(Integer.valueOf(c.getString(2)));
                    records.add(record);
                    c.moveToNext();
                }
            } else {
                showNoMediaDialog();
            }
            helper.close();
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            if (c != null)
                c.close();
            if (helper != null)
                helper.close();
            Toast.makeText(this, R.string.notice, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 自定义ActionBar.
     *
     * @param layoutResId 布局资源ID
     */
    public void setupActionBar(int layoutResId) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater mInflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mCustomView = mInflater.inflate(layoutResId, null);
            // Views inside the custom layout are bound before the layout is installed in the
            // action bar.
            initActionBar(mCustomView);
            actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 没有存到录音时，提示去录音.
     */
    public void showNoMediaDialog() {
        AlertDialog.Builder noMediaBuilder = new AlertDialog.Builder(this);
        noMediaBuilder.setTitle(R.string.noticedialog_title);
        noMediaBuilder.setMessage(R.string.dialog_nomedia);
        noMediaBuilder.setPositiveButton(R.string.dialog_sure, new NoMediaOkListener(this));
        noMediaBuilder.create().show();
    }

    /**
     * 初始化ActionBar.
     *
     * @param customView 自定义的view
     */
    public void initActionBar(View customView) {

        backButton = (ImageView) customView
                .findViewById(R.id.image_page_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.returnto);
        backButton.setOnClickListener(new ActionBarBackListener(this));
        titleText = (TextView) customView.findViewById(R.id.text_title_name);
        titleText.setText(R.string.localrecord_text_title);
    }

    /**
     * 下一首.
     *
     * @param v View
     */
    public void next(View v) {
        next();
    }

    /*
     * 当前录音播放完成时调用
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // With records present, completion always tries the next one, so the last record ends with
        // next()'s end-of-list toast.
        if (records.size() > 0) {
            next(); // 播放下一首
        } else {
            Toast.makeText(this, R.string.text_local_null, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localrecord);
        prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
        setupActionBar(R.layout.actionbar_universal);
        loadRecords(); // 加载录音
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        bindViews(); // 绑定控件
    }

    @Override
    protected void onDestroy() {
        // shutdownNow() drops queued progress tasks; clearing running is what ends the current
        // loop.
        if (executor != null) {
            running = false;
            executor.shutdownNow();
            executor = null;
        }
        // The null check matters because the back-key handler may already have released and nulled
        // the player before onDestroy runs.
        if (mediaPlayer != null) {
            // stop is called only for a playing or playState-1 player; a paused or idle player is
            // released directly.
            if (mediaPlayer.isPlaying() || playState == 1) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }

    /*
     * 播放出错调用
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // reset puts the player back to idle; returning false makes MediaPlayer call onCompletion
        // next, so an error moves on to the following record.
        mp.reset();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean local;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (executor != null) {
                running = false;
                executor.shutdownNow();
                executor = null;
            }
            // Same teardown as onDestroy, done before finish so playback ends before
            // MinePageActivity appears; onDestroy later finds both references null.
            if (mediaPlayer.isPlaying() || playState == 1) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // The back key explicitly opens MinePageActivity and finishes this activity; returning
            // true stops the default back handling.
            startActivity(new Intent(this, MinePageActivity.class));
            finish();

            local = true;
        } else {
            local = super.onKeyDown(keyCode, event);
        }
        return local;
    }

    /**
     * 拖动进度条时触发.
     *
     * @param seekBar  SeekBar
     * @param progress 进度值
     * @param fromUser 是否用户操作
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the run loop's own setProgress calls arrive with fromUser false
        // and so never feed back into seekTo.
        if (fromUser) {
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * 开始拖动进度条时触发.
     *
     * @param seekBar SeekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 终止拖动进度条时触发.
     *
     * @param seekBar SeekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 播放当前录音.
     *
     * @param v View
     */
    public void play(View v) {
        play();
    }

    /**
     * 上一首.
     *
     * @param v View
     */
    public void previous(View v) {
        previous();
    }

    /*
     * 更新播放进度，并刷新界面
     */
    @Override
    public void run() {
        // Set at the start so each new task runs even after an earlier loop cleared the flag.
        running = true;
        while (running) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int max = seekBar.getMax();
            // The loop ends once the position reaches the max set by refreshProgress; a 10000 ms
            // recording takes roughly 20 passes of the 500 ms sleep.
            if (currentPosition < max) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // The time text is not set here; it travels through progressHandler as a what-1
                // message carrying the formatted position.
                Message msg = progressHandler.obtainMessage(1,
                        AppUtils.formatTime(mediaPlayer.getCurrentPosition()));
                progressHandler.sendMessage(msg);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else
                running = false;
        }
    }
}
