/*
 * Lists folders that hold MP3 files on external storage. Each audio row from MediaStore whose path
 * contains ".mp3" becomes a "path;name;album;artist" string. The strings are grouped in folderMap
 * under the name of the file's parent directory, and only the folder names are shown. The entry
 * format matches what LocalBackMusicThirdActivity.addMusicModels splits apart.
 */
package com.ke.tellthebaby;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalBackMusicSubActivity extends BaseLocalActivity {

    private ListView listView;
    private ImageView backButton;
    private TextView titleView;

    private Cursor cursor;
    /**
     * Column order here is not used for indexing; each value is fetched by column name.
     */
    private String[] projection = new String[]{
            MediaStore.Audio.Media.DISPLAY_NAME,// 音乐文件的名称
            MediaStore.Audio.Media.DATA,// 音乐文件的路径
            MediaStore.Audio.Media.ALBUM,//专辑名称
            MediaStore.Audio.Media.ARTIST// 艺术家名称
    };
    private Uri mediaUri;
    private Intent pickIntent;
    private ContentResolver resolver;

    private SimpleAdapter adapter;

    /**
     * Parent-folder name mapped to its entries. Only the last path segment is used, so folders
     * with the same name under different parents share one key.
     */
    HashMap<String, List<String>> folderMap = new HashMap<String, List<String >>();

    List<Map<String, Object>> folderItems = new ArrayList<Map<String, Object>>();


    /**
     * When storage is not mounted, only a toast is shown and folderMap stays empty, so the list
     * shows nothing.
     */
    private void scanMusicFiles() {
        String sdCardState = Environment.getExternalStorageState();
        if (!sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.notice5, Toast.LENGTH_SHORT).show();
        } else {
            // The pick intent is built only to get the external audio content URI; it is never
            // started.
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            mediaUri = pickIntent.getData();
            resolver = getContentResolver();
            cursor = resolver.query(mediaUri, projection, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String Path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    // Matches ".mp3" anywhere in the path and is case-sensitive.
                    if (Path.contains(".mp3")) {
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        // A null or empty album or artist becomes "unknown", so every entry keeps
                        // four ';'-separated fields.
                        if(albumName == null || albumName.equals("")){
                            albumName = "unknown";
                        }else{
                            albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        }
                        String singerName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        if(singerName == null || singerName.equals("")){
                            singerName = "unknown";
                        }else{
                            singerName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        }
                        // Example: /sdcard/Music/a.mp3 with album X and artist Y gives
                        // "/sdcard/Music/a.mp3;a.mp3;X;Y" under key "Music".
                        String entry = Path + ";" + fileName +";"+albumName+";"+singerName;
                        File file = new File(Path);
                        String key = file.getParentFile().getName();
                        if (!folderMap.containsKey(key)) {
                            List<String> fileList = new ArrayList<String>();
                            fileList.add(entry);
                            folderMap.put(key, fileList);
                        } else {
                            folderMap.get(key).add(entry);
                        }
                    }
                }
            } else {
                ToastHelper.showToast(LocalBackMusicSubActivity.this, R.string.notice12);
            }
            cursor.close();
        }
    }

    /**
     * One row per folder key. HashMap iteration gives no fixed order, so folder order on screen
     * can vary.
     */
    private void buildFolderItems(){
        for(Map.Entry<String, List<String>> ent : folderMap.entrySet()){
            String key = ent.getKey();
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("filePath", key);
            folderItems.add(item);
        }
    }


	@Override
	protected int getLayoutId() {
		return R.layout.activity_musicfile;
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
		// Header views are set up first. Then the scan and folderItems build run, so the adapter
		// gets a filled list.
		initAndLoad();
        listView = (ListView) findViewById(R.id.list_files);
        scanMusicFiles();
        buildFolderItems();
        // The "filePath" value of each item is bound to the file-name text view of the row layout.
        adapter = new SimpleAdapter(LocalBackMusicSubActivity.this, folderItems, R.layout.list_item_musicfile,
                new String[]{"filePath"},new int[]{R.id.text_musicfile_filename});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalMusicFolderClickListener(LocalBackMusicSubActivity.this));
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean) {

	}

	@Override
	protected void initListeners() {

	}

    protected void initAndLoad() {
        backButton = (ImageView)findViewById(R.id.image_page_back);
        backButton.setOnClickListener(new LocalMusicSubBackListener(LocalBackMusicSubActivity.this));
        titleView = (TextView)findViewById(R.id.text_title_name);
        titleView.setText(R.string.actionbar_title_localmusic);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes this screen; other keys use the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}



}
