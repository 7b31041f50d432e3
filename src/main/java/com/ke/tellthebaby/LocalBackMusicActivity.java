/*
 * Shows the background-music list read from the story database, grouped under one header row for
 * packaged songs and one for local files. It plays a tapped song through AudioPlayer. onCreate
 * fills musicModels before the adapter is built on that same list. A SelectResultReceiver,
 * registered on the "com.ke.tellthebaby.selectResult" local broadcast, may set selectedId and
 * rebuild the list through loadMusicList. On Back the current selectedId is returned to the
 * caller.
 */
package com.ke.tellthebaby;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.adapter.BackMusicActionListener;
import com.ke.tellthebaby.adapter.BackMusicAdapter;
import com.ke.tellthebaby.request.AudioPlayer;
import com.ke.tellthebaby.request.PlaybackListener;
import com.ke.tellthebaby.customview.ListDividerDecoration;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.model.BackMusicModel;
import com.ke.tellthebaby.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地背景音乐显示界面
 */
public class LocalBackMusicActivity extends Activity implements BackMusicActionListener,PlaybackListener{

    private RecyclerView recyclerView;

    private ImageView backButton;
    private TextView titleView;
    private Button scanButton;

    /**
     * Shared list: the adapter and SelectResultReceiver both work on this same instance, so it is
     * cleared and refilled in place rather than replaced.
     */
    ArrayList<BackMusicModel> musicModels = new ArrayList<BackMusicModel>();
    BackMusicAdapter adapter;
    AudioPlayer musicPlayer = new AudioPlayer();

    /**
     * Row index of the song last loaded into the player, or -1 before any row is chosen; it stays
     * set after playback ends so the same row can be replayed.
     */
    private int selectedIndex = -1;

    private LocalBroadcastManager broadcastManager;
    private SelectResultReceiver selectResultReceiver;

    /**
     * 布尔变量，用于表示歌曲列表中有无默认和本地音乐的标题栏
     */
    boolean defaultAdded = false,localAdded = false;

    /**
     * 选中背景音乐的主键ID
     */
    long selectedId = -1;

    /**
     * 初始化界面
     */
    private void initViews(){
        recyclerView = (RecyclerView)findViewById(R.id.recyc_localbackmusic);
        recyclerView.addItemDecoration(new ListDividerDecoration(LocalBackMusicActivity.this,
                1));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // loadMusicList has already run in onCreate, so the adapter starts with the filled list.
        adapter = new BackMusicAdapter(LocalBackMusicActivity.this,musicModels);
        adapter.setActionListener(LocalBackMusicActivity.this);
        recyclerView.setAdapter(adapter);

        musicPlayer.setListener(LocalBackMusicActivity.this);

        scanButton = (Button)findViewById(R.id.btn_localbackmusic_scan);
        scanButton.setOnClickListener(new LocalMusicOpenListener(LocalBackMusicActivity.this));
    }

    /**
     * 加载歌曲列表
     */
    public void loadMusicList(){
        // Cursor columns used: 1 song name, 2 path, 3 show flag (0 hides), 4 source (0 packaged,
        // anything else a local file), 5 singer, 6 album. Each header row has modelType 0 and each
        // song row modelType 1. defaultAdded and localAdded must be false before a reload, or no
        // headers are added.
        StoryDatabase database = null;
        Cursor cursor = null;
        try{
            database = new StoryDatabase(this);
            database.open();
            cursor = database.queryAllMusic();
            BackMusicModel musicModel;
            File file;
            if(cursor.getCount() > 0 && cursor.moveToFirst()){
                // Loops getCount() times and advances at the bottom; the continue branches call
                // moveToNext themselves because continue skips that step.
                for(int i = 0; i < cursor.getCount() ; i++){
                    // Example: rows [packaged A, packaged B, local C whose file is missing, local
                    // D] give [default header, A, B, local header, D].
                    if(cursor.getInt(4) == 0){//是打包好的音乐
                        // The first packaged row adds the default header and then that song; later
                        // packaged rows take the else branch and add only the song.
                        if(!defaultAdded){
                            musicModel = new BackMusicModel();
                            musicModel.setSongName(getResources().getString(R.string.localbackmusic_text_default));
                            musicModel.setModelType(0);
                            musicModels.add(musicModel);
                            defaultAdded = true;
                            musicModel = new BackMusicModel();
                            musicModel.setSongName(cursor.getString(1));
                            musicModel.setPath(cursor.getString(2));
                            musicModel.setRawId(-1);
                            musicModel.setAdd(false);
                            musicModel.setSingName(cursor.getString(5));
                            musicModel.setAlbumName(cursor.getString(6));
                            musicModel.setModelType(1);
                            if(cursor.getInt(3) == 0){
                                musicModel.setShow(false);
                            }else{
                                musicModel.setShow(true);
                            }
                            musicModels.add(musicModel);
                        }else{
                            musicModel = new BackMusicModel();
                            musicModel.setSongName(cursor.getString(1));
                            musicModel.setPath(cursor.getString(2));
                            musicModel.setRawId(-1);
                            musicModel.setAdd(false);
                            musicModel.setSingName(cursor.getString(5));
                            musicModel.setAlbumName(cursor.getString(6));
                            musicModel.setModelType(1);
                            if(cursor.getInt(3) == 0){
                                musicModel.setShow(false);
                            }else{
                                musicModel.setShow(true);
                            }
                            musicModels.add(musicModel);
                        }
                    }else{//是本地音乐文件
                        // The local header is added before the file check, so it appears even if
                        // the first local file is skipped.
                        if(!localAdded){
                            musicModel = new BackMusicModel();
                            musicModel.setSongName(getResources().getString(R.string.localbackmusic_text_local));
                            musicModels.add(musicModel);
                            musicModel.setModelType(0);
                            localAdded = true;
                            file = new File(cursor.getString(2));
                            // Local entries whose file is missing or zero bytes are left out of
                            // the list.
                            if(!file.exists() || !(file.length() > 0)){
                                cursor.moveToNext();
                                continue;
                            }
                            musicModel = new BackMusicModel();
                            musicModel.setSongName(cursor.getString(1));
                            musicModel.setPath(cursor.getString(2));
                            musicModel.setRawId(-1);
                            // Local songs are marked with add = true; packaged songs use false.
                            musicModel.setAdd(true);
                            musicModel.setSingName(cursor.getString(5));
                            musicModel.setAlbumName(cursor.getString(6));
                            musicModel.setModelType(1);
                            if(cursor.getInt(3) == 0){
                                musicModel.setShow(false);
                            }else{
                                musicModel.setShow(true);
                            }
                            musicModels.add(musicModel);
                        }else{
                            file = new File(cursor.getString(2));
                            if(!file.exists() || !(file.length() > 0)){
                                cursor.moveToNext();
                                continue;
                            }
                            musicModel = new BackMusicModel();
                            musicModel.setSongName(cursor.getString(1));
                            musicModel.setPath(cursor.getString(2));
                            musicModel.setRawId(-1);
                            musicModel.setAdd(true);
                            musicModel.setSingName(cursor.getString(5));
                            musicModel.setAlbumName(cursor.getString(6));
                            musicModel.setModelType(1);
                            if(cursor.getInt(3) == 0){
                                musicModel.setShow(false);
                            }else{
                                musicModel.setShow(true);
                            }
                            musicModels.add(musicModel);
                        }
                    }
                    cursor.moveToNext();
                }
            }
            database.close();
            if(cursor != null)
                cursor.close();;
        }catch(Exception e){
            // On any failure the rows added so far stay in the list and a toast is shown.
            if(cursor != null)
                cursor.close();
            if(database != null)
                database.close();
            ToastHelper.showToast(LocalBackMusicActivity.this, R.string.notice);
        }
    }

    /**
     * Replaces the ActionBar content with a view inflated from resourceId; nothing happens when
     * the activity has no ActionBar.
     */
    public void setupActionBar(int resourceId) {
        // 初始化ActionBar，额外initActionBar()对ActionBar界面控件进行初始化
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);// 不显示ActionBar的Home图标
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View customActionBarView = inflater.inflate(resourceId, null);
            // Title and back-button wiring are done on the inflated view before it is attached to
            // the ActionBar.
            initActionBar(customActionBarView);
            actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * Callback from the adapter. isPlay true always loads the given row. Otherwise, a different
     * row switches to it and scrolls there. The same row toggles: it stops if playing, or reloads
     * if not. setPlayingIndex(-1) clears the playing highlight.
     */
    @Override
    public void onPlayStateChanged(int position, boolean isPlay) {
        if (isPlay){
            //准备新的音乐，加载并播放
            selectedIndex = position;
            playSelectedSong();
            adapter.setPlayingIndex(position);
            adapter.notifyDataSetChanged();
        } else{
            if (selectedIndex != position){
                selectedIndex = position;
                playSelectedSong();
                adapter.setPlayingIndex(position);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(position);//滚动列表到被选中的行
            } else{
                //暂停播放
                if (musicPlayer.isPlaying()){
                    musicPlayer.stop();
                    adapter.setPlayingIndex(-1);
                    adapter.notifyDataSetChanged();
                } else{
                    //重新播放
                    playSelectedSong();
                    adapter.setPlayingIndex(position);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPlaybackCompleted() {
        adapter.setPlayingIndex(-1);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(selectedIndex);//滚动列表到被选中的行
    }

    /**
     * selectedIndex must point at a song row, since header rows carry no path.
     */
    public void playSelectedSong() {
        //加载新音乐
        String filePath = musicModels.get(selectedIndex).getPath();
        musicPlayer.load(filePath);
    }

    public void initActionBar(View customActionBarView) {
        titleView = (TextView)customActionBarView.findViewById(R.id.text_title_name);
        titleView.setText(R.string.local_music_actionbar_title);
        backButton = (ImageView)customActionBarView.findViewById(R.id.image_page_back);
        // The back button in the ActionBar is handled by LocalMusicConfirmListener; the hardware
        // Back key is handled in onKeyDown.
        backButton.setOnClickListener(new LocalMusicConfirmListener(LocalBackMusicActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localbackmusic);
        setupActionBar(R.layout.actbar_sub);
        // Must run before initViews so the adapter is created over the loaded rows.
        loadMusicList();
        initViews();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        selectResultReceiver = new SelectResultReceiver(this);
        IntentFilter filter = new IntentFilter("com.ke.tellthebaby.selectResult");
        // Registered here and unregistered in onDestroy, so list reloads can arrive for the whole
        // life of the activity.
        broadcastManager.registerReceiver(selectResultReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(selectResultReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pauses playback and returns result code 1 with the chosen database id under
        // "selectId"; it is -1 unless a selection broadcast set it. Other keys use the default
        // handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            musicPlayer.pause();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("selectId", selectedId);
            intent.putExtras(bundle);
            LocalBackMusicActivity.this.setResult(1,intent);
            finish();
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
