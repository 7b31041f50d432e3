/*
 * Shows the songs of one folder, passed in as the "musicList" extra of ';'-separated entries. Each
 * entry is turned into a BackMusicModel shown by BackMusicAdapter2. The confirm button is handled
 * by LocalMusicSelectConfirmListener. Back restarts the folder screen, which rescans storage, and
 * the MP3 encoder is closed when the activity is destroyed.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.BackMusicAdapter2;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.model.BackMusicModel;
import com.ke.tellthebaby.recordutil.JNIMp3Encode;

import java.util.ArrayList;
import java.util.List;

public class LocalBackMusicThirdActivity extends BaseLocalActivity {

    private ListView listView;
    private ImageView backButton;
    private TextView titleView;
    private Button sureButton;

    ArrayList<BackMusicModel> musicModels = new ArrayList<BackMusicModel>();
    BackMusicAdapter2 adapter;

    int sampleRate;
    int openResult;

    long selectedId = -1;


    LocalBroadcastManager broadcastManager;

    JNIMp3Encode mp3Encoder = new JNIMp3Encode();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_musics;
    }

    @Override
    protected String getRequestPath() {
        return null;
    }

    @Override
    protected String getRequestParam() {
        return null;
    }

    @Override
    protected void initViews() {
        initAndLoad();
        listView = (ListView)findViewById(R.id.list_musics);

        Bundle bundle = this.getIntent().getExtras();
        // Without the "musicList" key the list stays empty.
        if(bundle.containsKey("musicList")){
            ArrayList<String> musicList = bundle.getStringArrayList("musicList");
            addMusicModels(musicList);
        }

        adapter = new BackMusicAdapter2(LocalBackMusicThirdActivity.this,musicModels);
        listView.setAdapter(adapter);

        sureButton = (Button)findViewById(R.id.btn_musics_sure);
        sureButton.setOnClickListener(new LocalMusicSelectConfirmListener(LocalBackMusicThirdActivity.this));
    }

    /**
     * The dialog cannot be dismissed with Back or an outside tap; only its single positive button
     * closes it.
     */
    public void showUnsupportedDialog(int messageID){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.dialog_unSupport_title);
        dialogBuilder.setMessage(messageID);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(R.string.dialog_sure, new LocalMusicNoopDialogListener(LocalBackMusicThirdActivity.this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean) {

    }

    /**
     * 往背景音乐队列加入本地音乐
     * @param songsList 以";"分隔的"路径;歌名;专辑;歌手"字符串列表
     */
    public void addMusicModels(List<String> songsList){
        // Fields by index: 0 path, 1 song name, 2 album, 3 singer. For example
        // "/sdcard/Music/a.mp3;a.mp3;X;Y" gives song a.mp3 by Y on X. Each entry is marked added
        // and shown.
        for(int i=0;i<songsList.size();i++){
            String [] songs = songsList.get(i).split(";");
            BackMusicModel musicModel = new BackMusicModel();
            musicModel.setSongName(songs[1]);
            musicModel.setPath(songs[0]);
            musicModel.setRawId(-1);
            musicModel.setAdd(true);
            musicModel.setSingName(songs[3]);
            musicModel.setAlbumName(songs[2]);
            musicModel.setShow(true);
            musicModels.add(musicModel);
        }
    }

    @Override
    protected void initListeners() {

    }

    public void initAndLoad() {
        backButton = (ImageView)findViewById(R.id.image_page_back);
        backButton.setOnClickListener(new LocalMusicThirdBackListener(LocalBackMusicThirdActivity.this));
        titleView = (TextView)findViewById(R.id.text_title_name);
        titleView.setText(R.string.actionbar_title_localmusic);
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the encoder's audio file is released as the activity goes
        // away.
        mp3Encoder.closeAduioFile();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Starts a new folder screen rather than returning to one, so the folder list is
            // rebuilt from a fresh scan.
            startActivity(new Intent(LocalBackMusicThirdActivity.this,LocalBackMusicSubActivity.class));
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
