/*
 * Lets the user change a profile (baby sex, baby name, birthday, parent nickname, intro text and
 * avatar) that arrives in an intent bundle, and sends the changed fields to the server. Each
 * editable string starts empty and stays empty until it is edited, so empty means "unchanged"
 * throughout. The save handler, the back arrow and the back key all test these five fields,
 * together with the static updateFlag, to decide whether to send a request, finish with result
 * code 7 or ask before discarding. Avatar changes follow a separate chain through
 * onActivityResult: pick or capture, crop into a file, shrink, then upload.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.AvatarUploadTask;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * Handles clicks on the row layouts, the intro field and the back arrow itself; the buttons inside
 * the pop-up editor dialogs go to dialogClickListener instead.
 */
public class EditActivity extends BaseLocalActivity implements View.OnClickListener{

	//Views
	TextView babyNameText;
	TextView nicknameText;
	EditText nickEdit;
	EditText babyNameEdit;
	private EditText introEdit;
	private RelativeLayout iconLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout babyNameLayout;
	private RelativeLayout babySexLayout;
	private RelativeLayout birthdayLayout;
	private ImageView settingsIcon;
	private ImageView backButton;
	private ImageView parentIcon;
	TextView birthdayText;
	TextView sexBoyText;
	TextView sexGirlText;
	private TextView titleText;
	TextView infoText;
	/**
	 * Holds only the most recently opened dialog; each row click, the date picker and the give-up
	 * prompt overwrite it.
	 */
	AlertDialog dialog;
	private Button babyNameOkButton;
	private Button babyNameCancelButton;
	private Button nickOkButton;
	private Button nickCancelButton;
	ImageView babySexIcon;
	private Button sexCancelButton;
	private Button sexOkButton;
	Bundle extras;
	
	//Objects
	private File iconFile = new File(
			Environment.getExternalStorageDirectory().getPath() + "/.ttbhelp",
			"custom_user_icon.jpg");
	/**
	 * Request code 1 results are read from this file and cropped into iconFile,
	 * custom_user_icon.jpg in the same .ttbhelp folder on external storage.
	 */
	File tempIconFile = new File(Environment.getExternalStorageDirectory()
			.getPath() + "/.ttbhelp", "custom_user_icon_temp.jpg");
	/**
	 * Full-size decode of the cropped avatar made by compressIconToLow, used to write the
	 * low-quality copy.
	 */
	private Bitmap iconBitmap;
	
	//Basics
	String babySex = "";
	/**
	 * These four fields and babySex above hold only edited values; an empty string means the field
	 * was not touched and is sent and tested as unchanged.
	 */
	String birthday = "";
	String babyName = "";
	String intro = "";
	String nickname = "";
	TextWatcher introWatcher = new EditIntroWatcher(this);
	/**
	 * Static, so it outlives this activity instance; it starts as "" and resetUpdateFlag, its only
	 * writer in this class, sets it to "0". Save and back both treat the set value as a change
	 * already made and return isUpdate true even with no pending field edits.
	 */
	private static String updateFlag = "";
	boolean enabled = true;
	
	//Listeners
	View.OnClickListener dialogClickListener = new EditClickListener(this);
	
	/**
	 * Asks the system crop activity for a square 640 by 640 JPEG of the given image, written
	 * straight to iconFile instead of being returned in the intent (return-data false). The result
	 * arrives in onActivityResult under request code 3, which then shrinks and uploads that file.
	 */
	private void startCrop(Uri uri){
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

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("output", Uri.fromFile(iconFile));

		startActivityForResult(intent, 3);
	}
	
	/**
	 * After this call, saving with no field edits finishes with isUpdate true instead of only
	 * showing notice10.
	 */
	public static void resetUpdateFlag(){
		updateFlag = "0";
	}
	
	/**
	 * Fills the views from the bundle read in getLayoutId. Sex "1" shows the boy icon and "2" the
	 * girl icon; any other value leaves the icon as the layout set it. Only the views are filled,
	 * not the edit fields, so those stay empty until the user edits.
	 */
	private void loadUserInfo(){
		String babySex = extras.getString("babySex");
		
		if(babySex.equals("1"))
			babySexIcon.setBackgroundResource(R.drawable.sex_boy_pre);
		else if(babySex.equals("2"))
			babySexIcon.setBackgroundResource(R.drawable.sex_girl_pre);
		
		babyNameText.setText(extras.getString("babyName"));
		birthdayText.setText(extras.getString("birthday"));
		nicknameText.setText(extras.getString("userNickname"));
		introEdit.setText(extras.getString("intro"));
		
		String iconStr = extras.getString("uHeadImgUrl");
		
		ApiRequests.loadImage(iconStr, parentIcon);
	}
	
	private void bindClickListeners(){
		introEdit.setOnClickListener(this);
		backButton.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		babyNameLayout.setOnClickListener(this);
		babySexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
	}
	
	/**
	 * Re-encodes the cropped avatar as a quality-50 JPEG named custom_user_icon_low.jpg next to
	 * it, returning 0 on success and 1 if any step throws; for example, a missing crop file makes
	 * decodeFile return null, compress then throws, and the result is 1.
	 */
	private int compressIconToLow(){
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// With inJustDecodeBounds set, this pass only reads the image size into opt and
			// returns no bitmap.
			opt.inJustDecodeBounds = true;
			iconBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					.getPath() + "/.ttbhelp/custom_user_icon.jpg", opt);

			// Sample size 1 decodes at full resolution, so the size saving comes from the
			// quality-50 encode below.
			opt.inSampleSize = 1;
			opt.inDensity = 120;
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inJustDecodeBounds = false;
			iconBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					.getPath() + "/.ttbhelp/custom_user_icon.jpg", opt);

			File iconLowFile = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/.ttbhelp", "custom_user_icon_low.jpg");
			if (iconLowFile.exists())
				iconLowFile.delete();
			
			FileOutputStream fos = new FileOutputStream(iconLowFile);
			try {
				if(fos != null){
					iconBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
					 
					fos.flush();
				}
			} finally {
				// Closing in finally releases the stream even if compress throws; that exception
				// still reaches the outer catch and yields 1.
				fos.close();
			}
			return 0;
		} catch (Exception e){
			return 1;
		}
	}
	
	/**
	 * Asks whether to drop unsaved edits: the continue button dismisses through
	 * DismissClickListener and the finish button goes to CancelResultClickListener.
	 */
	private void showGiveUpDialog(){
		View dialogContent = View.inflate(this, R.layout.dialog_exit_notice, null);
		TextView cancel = (TextView) dialogContent.findViewById(R.id.btn_continue);
		cancel.setOnClickListener(new DismissClickListener(this));
	
		TextView confirm = (TextView) dialogContent.findViewById(R.id.btn_finish);
		confirm.setOnClickListener(new CancelResultClickListener(this));

		TextView text           = (TextView) dialogContent.findViewById(R.id.text_dialog_msg);        
		text.setText(R.string.dialog_modify_giveupnotice); 
		
		dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogContent);
		dialog.show();
	}
	
	@Override
	protected int getLayoutId() {
		// This is where extras gets its bundle; loadUserInfo, called from onCreate, and affimedit
		// both dereference it.
		extras = getIntent().getBundleExtra("bundle");
		return R.layout.activity_edit;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingsIcon = (ImageView)findViewById(R.id.iv_set);
		backButton = (ImageView)findViewById(R.id.iv_back);
		parentIcon = (ImageView)findViewById(R.id.iv_parent_icon);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		babyNameText = (TextView)findViewById(R.id.tv_baby_name_edit);
		babySexIcon = (ImageView)findViewById(R.id.iv_baby_sex_edit);
		birthdayText = (TextView)findViewById(R.id.tv_baby_birth_edit);
		nicknameText = (TextView)findViewById(R.id.edit_nickname);
		infoText = (TextView)findViewById(R.id.tv_info);
		introEdit = (EditText)findViewById(R.id.edit_tv_intro);

		titleText.setText(R.string.edit_title);
		settingsIcon.setVisibility(View.GONE);
		introEdit.addTextChangedListener(introWatcher);

		iconLayout = (RelativeLayout) findViewById(R.id.relative_edit_icon);
		nicknameLayout = (RelativeLayout) findViewById(R.id.relative_edit_nickname);
		babyNameLayout = (RelativeLayout) findViewById(R.id.relative_edit_babyname);
		babySexLayout = (RelativeLayout) findViewById(R.id.relative_edit_babysex);
		birthdayLayout = (RelativeLayout) findViewById(R.id.relative_edit_babybirthday);
		// loadUserInfo must follow the lookups above, since it writes into these views.
		loadUserInfo();
		bindClickListeners();
	}

	@Override
	protected void initListeners() {
		UiUtils.dismissProgressDialog();
		ToastHelper.showToast(this, R.string.notice4);
	}
	
	// Sets the dialog's internal mShowing flag via reflection
	public void setDialogShowing(DialogInterface dialog, boolean visible) {
		try {
			// The field is looked up only on the direct superclass of the dialog's runtime class,
			// so if that class does not declare mShowing the call throws and only a stack trace is
			// printed.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, visible);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Save handler. It rejects an intro over 70 characters or a baby name over 10 with a toast and
	 * no request; a 71-character intro, for example, stops here before anything is sent.
	 */
	public void affimedit(View view) {
		if (intro.length() > 70) {
			Toast.makeText(this, R.string.modify_edit_notice1,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (babyName.length() > 10) {
			Toast.makeText(this, R.string.modify_edit_notice8,
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		// An intro equal to the one loaded from the bundle counts as unchanged, so it is cleared
		// and left out of both the change test and the request.
		String tmpIntro = extras.getString("intro");
		if(tmpIntro.equals(intro))
			intro = "";
		
		// With nothing edited, updateFlag "0" finishes with code 7 and isUpdate true; any other
		// value only shows notice10 and keeps the screen open.
		if(babySex.equals("")&&birthday.equals("")&&babyName.equals("")&&intro.equals("")&&nickname.equals("")){
			if(updateFlag.equals("0")){
				ToastHelper.showToast(this, R.string.notice3);
				Intent intent = new Intent();
				intent.putExtra("isUpdate", true);
				this.setResult(7, intent);
				finish();
			}
			else
				ToastHelper.showToast(this, R.string.notice10);
		} else {
			UiUtils.showProgressDialog(this, "", "");
			// The request uses the UPDATEUSER path and the profile from getRequestParam, and its
			// reply arrives in onDataLoaded, which dismisses this progress dialog.
			requestData();
		}
	}

	@Override
	protected String getRequestPath() {
		return "UPDATEUSER";
	}

	@Override
	protected String getRequestParam() {
		// All five values are passed, including empty strings for untouched fields.
		return RequestBuilder.buildBabyProfileRequest(babySex, birthday, babyName, intro, nickname);
	}
	
	@Override
	protected void onDataLoaded(Gson gson, BaseBean response) {
		UiUtils.dismissProgressDialog();
		String errCode = response.getErrCode();
		// Code "0" is success: a changed nickname is also saved to prefs under userNickname, then
		// the screen finishes with code 7 and isUpdate true. Any other code keeps the screen open
		// with notice4.
		if (errCode.equals("0")) {
			ToastHelper.showToast(this, R.string.notice3);
			if (!nickname.equals(""))
				prefs.edit().putString("userNickname", nickname).commit();
			Intent intent = new Intent();
			intent.putExtra("isUpdate", true);
			this.setResult(7, intent);
			finish();
		} else {
			ToastHelper.showToast(this, R.string.notice4);
		}
	}
	
	/**
	 * Shows a two-item chooser for the avatar source with a cancel button; AvatarPickerListener
	 * handles the choice.
	 */
	protected void initAndLoad() {
		final String[] items = new String[] {
				getResources().getString(R.string.dialog_mine_item1),
				getResources().getString(R.string.dialog_mine_item2) };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_mine_title);
		builder.setItems(items, new AvatarPickerListener(this));
		builder.setNegativeButton(R.string.dialog_cancel, new CancelDialogListener(this));
		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result for any request re-shows whatever iconFile holds and shows an error
		// toast; with no file there, decodeFile returns null and the image is cleared.
		if (resultCode == RESULT_CANCELED) {
			Bitmap bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
			parentIcon.setImageBitmap(bitmap);
			ToastHelper.showToast(this, R.string.error_mine_photo1);
		}
		if (resultCode == RESULT_OK) {
			// Code 2 needs an image Uri in data and code 1 reads the capture from tempIconFile;
			// both go to startCrop, whose result comes back as code 3.
			switch (requestCode) {
			case 2:
					if (data != null) {
						startCrop(data.getData());
					} else
						ToastHelper.showToast(this, R.string.error_mine_photo);
				break;
			case 1:
					startCrop(Uri.fromFile(tempIconFile));
				break;
			case 3: {
					// Uploads the quality-50 copy when compressIconToLow returns 0, or falls back
					// to the full cropped file when it returns 1; AvatarUploadTask gets only the
					// file name.
					int result = compressIconToLow();
					if (result == 0) {
						new AvatarUploadTask(EditActivity.this, prefs, parentIcon,
								true).execute("custom_user_icon_low.jpg");
					} else
						new AvatarUploadTask(EditActivity.this, prefs, parentIcon,
								true).execute("custom_user_icon.jpg");	
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		Calendar c = null;
		switch (v.getId()) {
		case R.id.iv_back:
			// With no pending edits this finishes at once, returning isUpdate false with notice10
			// while updateFlag is still "", or isUpdate true with notice15 otherwise. With pending
			// edits it asks first through showGiveUpDialog.
			if(babySex.equals("")&&birthday.equals("")&&babyName.equals("")&&intro.equals("")&&nickname.equals(""))
				if(updateFlag.equals("")){
					ToastHelper.showToast(this, R.string.notice10);
					Intent intent = new Intent();
					intent.putExtra("isUpdate", false);
					this.setResult(7, intent);
			    	this.finish();
				}
	    		else{
	    			ToastHelper.showToast(this, R.string.notice15);
	    			Intent intent = new Intent();
					intent.putExtra("isUpdate", true);
					this.setResult(7, intent);
	    			this.finish();
	    		}
			else{
				showGiveUpDialog();
			}
			break;
		case R.id.relative_edit_icon:
			initAndLoad();
			break;
		case R.id.relative_edit_nickname:
			nicknameText.requestFocus();
			RelativeLayout nickNameLayout = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.dialog_nickname,null);
			dialog = new AlertDialog.Builder(this).create();
			dialog.setView(nickNameLayout);
			dialog.show();
			
			nickEdit = (EditText)nickNameLayout.findViewById(R.id.edit_nick_dialog);
			nickOkButton = (Button)nickNameLayout.findViewById(R.id.btn_nick_OK);
			nickCancelButton = (Button)nickNameLayout.findViewById(R.id.btn_nick_Cancel);
			nickOkButton.setOnClickListener(dialogClickListener);
			nickCancelButton.setOnClickListener(dialogClickListener);
			break;
		case R.id.relative_edit_babyname:
			RelativeLayout babyNameDialog = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.dialog_baby_name, null);

			dialog = new AlertDialog.Builder(this).create();
			dialog.setView(babyNameDialog);
			dialog.show();

			babyNameOkButton = (Button)babyNameDialog.findViewById(R.id.btnOK);
			babyNameCancelButton = (Button)babyNameDialog.findViewById(R.id.btnCancel);
			babyNameEdit = (EditText)babyNameDialog.findViewById(R.id.edit_name_baby);
			babyNameOkButton.setOnClickListener(dialogClickListener);
			babyNameCancelButton.setOnClickListener(dialogClickListener);
			break;
		case R.id.relative_edit_babysex:
			RelativeLayout babySexDialog = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.dialog_baby_sex, null);
			dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			// The dialog is shown before its window content is set, so the custom layout replaces
			// the window's whole content instead of sitting inside the default AlertDialog frame.
			dialog.getWindow().setContentView(babySexDialog);
			
			sexBoyText = (TextView)babySexDialog.findViewById(R.id.tv_boy);
			sexGirlText = (TextView)babySexDialog.findViewById(R.id.tv_girl);
			sexOkButton = (Button)babySexDialog.findViewById(R.id.btnOK_sex);
			sexCancelButton = (Button)babySexDialog.findViewById(R.id.btnCancel_sex);
			
			sexBoyText.setOnClickListener(dialogClickListener);
			sexGirlText.setOnClickListener(dialogClickListener);
			sexOkButton.setOnClickListener(dialogClickListener);
			sexCancelButton.setOnClickListener(dialogClickListener);
			break;
		case R.id.relative_edit_babybirthday:
			c = Calendar.getInstance();
			// The picker opens on today's date; Calendar.MONTH is zero-based, as DatePickerDialog
			// expects.
			c.setTimeInMillis(System.currentTimeMillis());
			dialog = new DatePickerDialog(this, new BirthdayDateSetListener(this), 
					c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));

			// Touches outside the picker do not dismiss it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key repeats the back-arrow logic from onClick and returns true so the default
		// finish does not run; other keys go to the superclass.
		if((event.getKeyCode() == KeyEvent.KEYCODE_BACK)){
			if (babySex.equals("") && birthday.equals("") && babyName.equals("")
					&& intro.equals("") && nickname.equals(""))
				if (updateFlag.equals("")) {
					ToastHelper.showToast(this, R.string.notice10);
					Intent intent = new Intent();
					intent.putExtra("isUpdate", false);
					this.setResult(7, intent);
					this.finish();
				} else {
					ToastHelper.showToast(this, R.string.notice15);
					Intent intent = new Intent();
					intent.putExtra("isUpdate", true);
					this.setResult(7, intent);
					this.finish();
				}
			else{
				showGiveUpDialog();
			 }
			return true;
		}else
			return super.onKeyDown(keyCode, event);
	}
}
