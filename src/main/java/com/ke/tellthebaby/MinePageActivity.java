/*
 * Shows the user's profile page: a ListView whose header holds the avatar, name and counters,
 * followed by fixed menu rows that open sub-pages. onCreate opens the shared preferences first,
 * because initViews reads them to build the header and the notice row. loadUserView then posts a
 * USERVIEW request whose reply fills the header text views. Tapping the avatar starts a chain
 * through onActivityResult: camera or gallery, then the system crop into custom_user_icon.jpg,
 * then saveLowResIcon writes a smaller JPEG that AvatarUploadTask uploads. Menu taps go through
 * navigateTo, which finishes this activity, so the sub-pages start it again when the user goes
 * back.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.adapter.MineAdapter;
import com.ke.tellthebaby.bean.UserInfoBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.MineModel;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.AvatarUploadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  个人中心页面Activity，加载并展示用户个人信息
 */
public class MinePageActivity extends Activity {
	TextView nameView;
	TextView bubbleView;
	TextView xyzView;
	TextView childAgeView;
	TextView storyAmountView;
	TextView friendView;
	ListView listView; 
	String headImgUrl;
	private ImageView backImage;
	private TextView editView;
	private LayoutInflater inflater;
	private View headView;
	private List<MineModel>models = new ArrayList<MineModel>();
	private MineAdapter adapter;
	private String[]itemTitles;
	/**
	 * One icon per menu row, in the same order as R.array.mineArray; index 6 is 0 because that row
	 * is a spacer with no icon or text.
	 */
	private int[]itemImages = {R.drawable.mine_comment,R.drawable.mine_focus,
			R.drawable.mine_myfocus,R.drawable.mine_sharestory,R.drawable.mine_storestory,
			R.drawable.mine_record,0,R.drawable.mine_inform,R.drawable.aboutus_mini};
	/**
	 * Counts shown on the first five menu rows; initMineItems reads it only for indexes 0 to 4, so
	 * five entries are enough.
	 */
	int []itemNums = new int[5];
	SharedPreferences prefs;
	UserInfoBean userInfo;
	String storyUrl = "http://stories.example/homeselectNewsviews.action?u_Id=";
	LinearLayout errorLayout;
	private TextView reloadView;
	private CustomRoundImageView headImage;
	private Bitmap bitmap;
	String requestType;
	/**
	 * Target of the crop step and the file saveLowResIcon decodes, which it names by the same path
	 * spelled out directly.
	 */
	private File iconFile = new File(Environment.getExternalStorageDirectory().getPath()+"/.ttbhelp", "custom_user_icon.jpg");
	/**
	 * Camera output; onActivityResult hands this file to the crop step, which writes iconFile.
	 */
	File tempIconFile = new File(Environment.getExternalStorageDirectory().getPath()+"/.ttbhelp", "custom_user_icon_temp.jpg");
	 
	 /**
      * 加载个人中心用户资料
      */
	 public void loadUserView(String url){
		 AppUtils.checkNetwork(this);
		 Map<String, String> headers = RequestBuilder.buildPostData(prefs, "USERVIEW", null);
		 Listener<String> responseListener = new Listener<String>() {

			@Override
			public void onResponse(String response) {
				 // Hides the load-error panel as soon as any reply arrives, before the reply is
				 // parsed.
				 errorLayout.setVisibility(View.GONE);
			     try {
					// getString throws for a missing key, so one absent field sends the reply to
					// the catch below; fields set before it keep their new text and the rest stay
					// as they were.
					JSONObject json=new JSONObject(response);
					nameView.setText(json.getString("uName"));
					childAgeView.setText(json.getString("u_baby_nianling"));
					xyzView.setText(json.getString("friends"));
					bubbleView.setText(json.getString("bubble")+"气泡");
					storyAmountView.setText(json.getString("sharenews"));
					friendView.setText(json.getString("friends"));
				} catch (JSONException e) {
					// Passes null as the error because the request itself succeeded and only
					// parsing failed.
					AppUtils.NetWorkError1(MinePageActivity.this, getLayoutInflater(),
							"个人主页 USERVIEW",null);
				}
			}
		};
		 ErrorListener errorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				AppUtils.NetWorkError1(MinePageActivity.this, getLayoutInflater(),
						"个人主页 USERVIEW",error);
			}
		};
		 ApiRequest request = new ApiRequest(Method.POST, url,
				headers, responseListener, errorListener);
		 // Volley runs the listeners later, so this method returns before any view is filled.
		 RequestQueueHolder.getQueue().add(request); 
	 }
	 
	 /**
	  * 设置按钮监听
	  */
	 public void initViews(){
		errorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
		reloadView = (TextView)findViewById(R.id.text_loaderror_oncemore);
		// Retry checks the network first and re-sends USERVIEW only when it is available, showing
		// a toast otherwise.
		reloadView.setOnClickListener(new OnClickListener() {
		@Override
			public void onClick(View arg0) {
			if(!AppUtils.checkNetwork(MinePageActivity.this)){
				Toast.makeText(MinePageActivity.this, R.string.notice_network_error, 1).show();
				return;
			}
			loadUserView(ApiUrls.API_URL);
		   }
		});
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated once and kept in headView, because initMineHeadView binds its views and
		// initListView later adds this same instance as the list header.
		headView = inflater.inflate(R.layout.list_head_mine, null);
		initMineHeadView(headView);
		initMineItems();
		initListView();
	}

	public void initListView(){
		listView = (ListView)findViewById(R.id.list_mine);
		adapter = new MineAdapter(this, models);
		// The header takes list position 0, so models[0] appears at position 1, which is why the
		// click switch starts at case 1.
		listView.addHeaderView(headView, null, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
				// Position 0 is the header and position 7 is the spacer row (models[6]), so
				// neither has a case and tapping them does nothing.
				switch (arg2) { 
                case 1:// 我的评论
                    navigateTo(MineSharePersonActivity.class,
                            "COMMENTPEOPLES", 0);
                    break; 
                case 2:// 我关注的人
                    navigateTo(MinePersonSubpageActivity.class, "MYATTS", 0);
                    break;
                case 3:// 关注我的
                    navigateTo(MinePersonSubpageActivity.class, "ATTADDS", 0);
                    break;
                case 4:// 分享的故事
                    navigateTo(MineSubpageActivity.class, "MYSHARENEWS", 0);
                    break;
                case 5:// 我的收藏
                    navigateTo(MineStorySubpageActivity.class, "MYFAVORITENEWS",
                            0);
                    break;
                case 6:// 播听记录
                    navigateTo(MineRecordActivity.class, "PLAYHISTORY", 0);
                    break;
                case 8:// 通知消息
                    // No request type is sent, so navigateTo stores null under "requestType".
                    navigateTo(NoticeMsgActivity.class,null,0);
                    break;
                case 9:// 关于我们
                   // Unlike the other rows, this one starts the page directly, so this activity
                   // stays open underneath.
                   startActivity(new Intent(MinePageActivity.this,AboutUsActivity.class));
                    break;
				}
			}
		});
	}

	public void initMineItems(){
		// The array must hold at least nine titles, indexed 0 to 8 alongside itemImages.
		itemTitles = getResources().getStringArray(R.array.mineArray);
		// Builds exactly nine rows: type 1 rows show icon and text, and the type 2 row at index 6
		// is a spacer with nothing else set.
		for(int i = 0; i < 9; i++){
			MineModel temp = new MineModel();
			if(i == 5){//播听记录
				temp.setItemImg(itemImages[i]);
				temp.setItemText(itemTitles[i]);
				temp.setItemType(1);
				models.add(temp);
			}else if(i == 6){//换行
				temp.setItemType(2);
				models.add(temp);
			}else if(i == 7){//消息通知
				// The count is the inverse of the flag: hasNotice true gives 0, while false or a
				// missing key gives 1.
				boolean show = prefs.getBoolean("hasNotice", false);
				if(show)
					temp.setItemNum(0);
				else
					temp.setItemNum(1);
				temp.setItemImg(itemImages[i]);
				temp.setItemText(itemTitles[i]);
				temp.setItemType(1);
				models.add(temp);
			}else if(i == 8){
				temp.setItemImg(itemImages[i]);
				temp.setItemText(itemTitles[i]);
				temp.setItemType(1);
				models.add(temp);
			}else{
			temp.setItemImg(itemImages[i]);
			temp.setItemText(itemTitles[i]);
			temp.setItemNum(itemNums[i]);
			temp.setItemType(1);// type 1代表元素
			models.add(temp);
			}
		}
	}
    
 	public void initMineHeadView(View headView){
 		backImage = (ImageView)headView.findViewById(R.id.image_mine_back);
 		backImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
 		
 		headImage = (CustomRoundImageView)headView.findViewById(R.id.img_mine_head);
 		// A saved remote URL is loaded; otherwise the default drawable is set first and
 		// loadLocalIcon is then called on the same view.
 		if(prefs.contains("userHeadImgUrl")){
 	 		ApiUrls.loadImage(prefs.getString("userHeadImgUrl", ""),headImage,MinePageActivity.this);
 		}else{
 			headImage.setImageResource(R.drawable.default_icon);
 			ApiUrls.loadLocalIcon(headImage, MinePageActivity.this);
 		}
 		headImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the avatar change flow, whose results come back to onActivityResult.
				showPhotoDialog();
			}
		});
	 			
 		nameView = (TextView)headView.findViewById(R.id.text_mine_name);
 		childAgeView = (TextView)headView.findViewById(R.id.text_mine_childage);
 		xyzView = (TextView)headView.findViewById(R.id.text_mine_xyz);
 		bubbleView = (TextView)headView.findViewById(R.id.text_mine_bubble);
 		editView = (TextView)headView.findViewById(R.id.text_mine_edit);
 		editView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateTo(FixUserinfoActivity.class,null,0);
			}
		});
 		storyAmountView = (TextView)headView.findViewById(R.id.text_mine_mystoryamount);
 		storyAmountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same destination and request type as menu row 4.
				navigateTo(MineSubpageActivity.class, "MYSHARENEWS", 0);
			}
		});
 		friendView = (TextView)headView.findViewById(R.id.text_mine_friend);
 		friendView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same destination and request type as menu row 2.
				navigateTo(MinePersonSubpageActivity.class, "MYATTS", 0);
			}
		});
 	}
 	
 	final void showPhotoDialog(){
		// Order matters: the listener below treats index 0 as the camera and index 1 as the
		// gallery.
		CharSequence[] items = new CharSequence[2];
		items[0] = getResources().getString(R.string.dialog_mine_item1);
		items[1] = getResources().getString(R.string.dialog_mine_item2);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_mine_title);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface popDialog, int which) {
				switch (which) {
				case 0:
					Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
					// The camera writes the full photo to tempIconFile, so request 1 needs nothing
					// from the result Intent.
					photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempIconFile));
					startActivityForResult(photoIntent, 1);
					break;
				case 1:
					Intent albumIntent = new Intent("android.intent.action.PICK");
					albumIntent.setType("image/*");
					// Request code 2: the picked image's Uri comes back as the result Intent's
					// data.
					startActivityForResult(albumIntent, 2);
					break;
				default:
					break;
				}
			}
		});
		builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface popDialog, int which) {
				popDialog.dismiss();
			}
		});

		AlertDialog popDialog = builder.create();
		popDialog.show();
	}
 	
 	/**
 	 * 生成压缩后的头像文件，失败返回1
 	 */
 	private int saveLowResIcon(){
 		// 0 means the low-resolution file was written; any exception, including a failed decode
 		// that leaves bitmap null, sets 1.
 		int result = 0;
 		try{
 			BitmapFactory.Options options = new BitmapFactory.Options();
 			// This first pass only fills the options with the image size; decodeFile returns null
 			// for it.
 			options.inJustDecodeBounds = true;// 设为true时，将不会为bitmap分配内存
 			bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/.ttbhelp/custom_user_icon.jpg", options);
 			options.inSampleSize = 1;
 			options.inDensity = 120;
 			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
 			options.inJustDecodeBounds = false;
 			// The second pass decodes the whole image into the bitmap field, which onDestroy
 			// recycles.
 			bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath()+"/.ttbhelp/custom_user_icon.jpg", options);
 			File iconLowresFile = new File(Environment.getExternalStorageDirectory().getPath()+"/.ttbhelp", "custom_user_icon_low.jpg");
 			// Removes an earlier copy so the new file replaces it.
 			if(iconLowresFile.exists())
 				iconLowresFile.delete();
 			FileOutputStream fos = new FileOutputStream(iconLowresFile);
 			if(fos != null){
 				try{
 					// JPEG quality 50 is what makes this copy smaller than the cropped original.
 					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
 					fos.flush();
 				}finally{
 					fos.close();
 				}
 			}
 		}catch(Exception ex){
 			result = 1;
 		}
 		return result;
 	}
 	
 	private void cropImage(Uri uri) {
		// Request code 3: the crop app is asked for a 640 by 640 square written straight to
		// iconFile, with return-data false so no bitmap comes back in the Intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(iconFile));
		startActivityForResult(intent, 3);
 	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK; a cancel at any step (camera,
		// gallery or crop) shows the same toast.
		if(resultCode == 0){//取消操作
			Toast.makeText(this, R.string.error_mine_photo1, 1).show();
		}
		if(resultCode == -1){
			switch (requestCode) {
			case 1:
				// Camera result: crops the file the camera wrote rather than anything from the
				// Intent.
				cropImage(Uri.fromFile(tempIconFile));
				break;
			case 2:
				if(data != null){
					// Gallery result: the picked Uri is cropped; a null Intent means nothing
					// usable came back.
					cropImage(data.getData());
				}else{
					Toast.makeText(this, R.string.error_mine_photo, 1).show();
				}
				break;
			case 3:
				// AvatarUploadTask receives only a file name. The compressed copy is preferred, and
				// the full crop is used if compression failed.
				if(saveLowResIcon() == 0){
					new AvatarUploadTask(MinePageActivity.this, prefs,headImage, false).execute("custom_user_icon_low.jpg");
				}else{// 压缩失败，上传原图
					new AvatarUploadTask(MinePageActivity.this, prefs,headImage, false).execute("custom_user_icon.jpg");
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 页面跳转方法
	 */
	public void navigateTo(Class<?> cls, String queryType, int req){
		// The sub-pages read "requestType" back in onCreate to choose what to load.
		Intent intent = new Intent(MinePageActivity.this, cls);
		Bundle bundle = new Bundle();
		bundle.putString("requestType", queryType);
		intent.putExtras(bundle);
		startActivity(intent);
		// This page is finished after every navigation; MinePersonSubpageActivity and
		// MineStorySubpageActivity start it again on back.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must come before setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine);
		// Must be set before initViews, because initMineHeadView and initMineItems both read
		// prefs.
		prefs = getSharedPreferences("ttb_sharepreference",Activity.MODE_PRIVATE);
		initViews();
		// Runs after initViews so the header text views written by the reply already exist.
		loadUserView(ApiUrls.API_URL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bitmap is only assigned in saveLowResIcon, so it stays null unless an avatar was cropped
		// while this page was open.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes, without starting another page as the sub-pages do.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
 	
}
