/*
 * Builds the profile home screen as a four-page ViewPager. The first page holds the user header:
 * avatar, name, fan and follow counts, grade, credits, and the show, activity and message counts.
 * The other pages are entry icons for the enjoy, collect and record screens. The reply for request
 * path "MINE" arrives in onDataLoaded, which parses it into fields and, while the dataLoaded guard
 * is false, writes them into the header through fillUserInfo. The floating player service follows
 * the "isOpenPlayerWin" preference: starting it sets the flag true, stopping it sets it false, and
 * onResume restarts the service whenever it reads false.
 */
package com.ke.tellthebaby;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentQueryBean;
import com.ke.tellthebaby.util.StopRecordingListener;
import com.ke.tellthebaby.bean.MyBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.SystemDialogWatcher;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 * 
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, StopRecordingListener 
{

	private MyBean userInfo;
	private JSONObject response;
	private ArrayList<View> pageViews;
	private ImageView downButton;
	private CustomRoundImageView avatar;
	private TextView babyNameText;
	private TextView fansCountText;
	private TextView followCountText;
	private TextView gradeText;
	private TextView creditsText;
	private TextView showCountText;
	private TextView activityCountText;
	private TextView messageCountText;
	private ImageView showIcon;
	private ImageView activityIcon;
	private ImageView messageIcon;
	private ImageView sexIcon;
	TextView enjoyCountText, collectCountText;
	private ViewPager pager;
	private ImageView enjoyIcon, collectIcon, recordIcon;
	private LinearLayout mainLayout;
	/**
	 * Registered in onResume and unregistered in onPause; its listener is set once in onCreate.
	 */
	private SystemDialogWatcher updateChecker;
	/**
	 * Holds the start and end times handed to the message screen; it stays null until a reply
	 * parses, and the message icon handler reads it.
	 */
	private CommentQueryBean commentQuery;
	/**
	 * Set in onCreate to the most recently created MainActivity and cleared when that activity is destroyed.
	 */
	public static MainActivity instance = null;
	public static String startTime;
	public static String endTime;
	/**
	 * Keeps fillUserInfo to one run per load cycle; onActivityResult clears it before requesting
	 * again.
	 */
	private boolean dataLoaded = false;

	/**
	 * 
	 * 功能描述：绑定View
	 * 
	 * @param tab_my
	 */
	private void bindHeaderViews(View tab_my)
	{

		avatar = (CustomRoundImageView) tab_my.findViewById(R.id.iv_parent);

		showIcon = (ImageView) tab_my.findViewById(R.id.iv_show);
		activityIcon = (ImageView) tab_my.findViewById(R.id.iv_activity);
		sexIcon = (ImageView) tab_my.findViewById(R.id.iv_my_parent_sex);

		messageIcon = (ImageView) tab_my.findViewById(R.id.iv_message);
		// The message icon is highlighted when either stored flag, "hasNotice" or "hasNewComment",
		// is true. With hasNotice true it is set here and the comment check is skipped. With
		// hasNotice false and hasNewComment true it is set in the inner branch below. With both
		// false or absent the icon keeps the layout's drawable.
		if (prefs.contains("hasNotice"))
		{
			if (prefs.getBoolean("hasNotice", false))
			{
				messageIcon.setImageResource(R.drawable.news_msg_sel);
			}
			if (prefs.contains("hasNewComment"))
			{
				if (!prefs.getBoolean("hasNotice", false))
				{
					if (prefs.getBoolean("hasNewComment", false))
					{
						messageIcon.setImageResource(R.drawable.news_msg_sel);
					}
				}

			}
		}
		else
		{
			if (prefs.contains("hasNewComment"))
			{
				if (prefs.getBoolean("hasNewComment", false))
				{
					messageIcon.setImageResource(R.drawable.news_msg_sel);
				}
			}
		}


		babyNameText = (TextView) tab_my.findViewById(R.id.tv_baby_name);
		fansCountText = (TextView) tab_my.findViewById(R.id.tv_fans_count);
		followCountText = (TextView) tab_my.findViewById(R.id.tv_gz_count);
		gradeText = (TextView) tab_my.findViewById(R.id.text_my_grade);
		creditsText = (TextView) tab_my.findViewById(R.id.text_my_credits);
		showCountText = (TextView) tab_my.findViewById(R.id.tv_show_count);
		activityCountText = (TextView) tab_my.findViewById(R.id.tv_activity_count);
		messageCountText = (TextView) tab_my.findViewById(R.id.tv_msg_count);

		showIcon.setOnClickListener(this);
		activityIcon.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		avatar.setOnClickListener(this);

		fansCountText.setOnClickListener(this);
		followCountText.setOnClickListener(this);
		gradeText.setOnClickListener(this);
		creditsText.setOnClickListener(this);
	}

	/**
	 * 
	 * 功能描述：初始化ViewPager
	 * 
	 */
	private void initPager()
	{

		pager = (ViewPager) findViewById(R.id.main_vp);
		// The setOffscreenPageLimit(3) two lines below replaces this value, so the limit in effect
		// is 3.
		pager.setOffscreenPageLimit(8);
		pager.setPageMargin(48);
		pager.setOffscreenPageLimit(3);

		pageViews = new ArrayList<View>();
		LayoutInflater inflater = this.getLayoutInflater();

		View tab_my = inflater.inflate(R.layout.pager_item_my, null);
		// The header page is bound right after inflation so its views exist when fillUserInfo
		// later writes into them.
		bindHeaderViews(tab_my);


		View page2 = inflater.inflate(R.layout.pager_item_enjoy, null);
		View page3 = inflater.inflate(R.layout.pager_item_collect, null);
		View page4 = inflater.inflate(R.layout.pager_item_record, null);


		enjoyIcon = (ImageView) page2.findViewById(R.id.iv2);
		enjoyCountText=(TextView)page2.findViewById(R.id.enjoy_tv_count);
		collectIcon = (ImageView) page3.findViewById(R.id.iv3);
		collectCountText=(TextView)page3.findViewById(R.id.coll_tv_count);
		recordIcon = (ImageView) page4.findViewById(R.id.iv4);

		enjoyIcon.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		recordIcon.setOnClickListener(this);


		// Adding order sets the page indices: 0 profile, 1 enjoy, 2 collect, 3 record;
		// setCurrentItem(0) opens on the profile.
		pageViews.add(tab_my);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);


		pager.setAdapter(new MainPagerAdapter(this, pageViews));
		pager.setCurrentItem(0);
		pager.addOnPageChangeListener(new MainPageChangeListener(this));
	}

	/**
	 * 
	 * 功能描述：根据解析数据填充View方法
	 * 
	 * 
	 */
	private void fillUserInfo()
	{

		// A uSex of 1 selects the father image; any other value selects the mother image.
		if (userInfo.getuSex() == 1)
		{
			sexIcon.setBackgroundResource(R.drawable.dad_mine);
		}
		else {
			sexIcon.setBackgroundResource(R.drawable.mom_mine);
		}

		babyNameText.setText(userInfo.getuNickName());
		// These counts are the int fields set in onDataLoaded, so this must run after parsing, as
		// the dataLoaded check there ensures.
		showCountText.setText(String.valueOf(recordCount));
		activityCountText.setText(String.valueOf(activeCount));
		messageCountText.setText(String.valueOf(myNewsCount));

		fansCountText.setText(userInfo.getAttCount());

		followCountText.setText(userInfo.getMyAttCount());
		gradeText.setText(userInfo.getuLevelName());
		creditsText.setText(userInfo.getuPoint());
		ApiRequests.loadIconRoundImageAnimated(userInfo.getuHeadImageUrl(), avatar, this);

	}

	private int recordCount, activeCount, myNewsCount;
	int colStoryCount,colRecCount;
	/**
	 * 
	 * 功能描述：请求数据成功后执行
	 * 
	 */
	@Override
	protected void onDataLoaded(Gson gson, BaseBean base, LinearLayout layout)
	{

		// Only error code "0" is parsed; any other code shows the error layout passed in and hides
		// the main content.
		String errCode = base.getErrCode();	
		if (errCode.equals("0"))
		{
			try
			{
				// The reply's msg is itself JSON, with userInfo and commentQuery as nested JSON
				// strings and the counts as ints; any missing key throws JSONException.
				response = new JSONObject(base.getMsg());
				userInfo = gson.fromJson(response.getString("userInfo"),
						MyBean.class);	
				commentQuery = gson.fromJson(response.getString("commentQuery"),
						CommentQueryBean.class);				
				startTime = commentQuery.getStartTime();
				endTime = commentQuery.getEndTime();
				recordCount = response.getInt("recordCount");
				activeCount = response.getInt("activeCount");
				colStoryCount = response.getInt("colStoryCount");
				colRecCount = response.getInt("colRecCount");
				myNewsCount = response.getInt("myNewsCount");
				mainLayout.setVisibility(View.VISIBLE);
			} catch (JSONException e)
			{
				// On a parse failure the loading dialog is dismissed, the error layout is shown
				// and the main content is hidden. The early return keeps fillUserInfo from running
				// on partly set fields.
				if (UiUtils.isLoadingShowing())
				{
					UiUtils.dismissLoadingDialog();
				}
				layout.setVisibility(View.VISIBLE);
				mainLayout.setVisibility(View.GONE);
				return;
			}
			// Runs after the try block, and only when parsing succeeded.
			if (!dataLoaded)
			{
				fillUserInfo();
				dataLoaded = true;
			}
		}else{
			layout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initViews()
	{
		mainLayout = (LinearLayout) findViewById(R.id.main_rl);

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_main;
	}

	@Override
	protected String getRequestPath()
	{
		return "MINE";
	}

	@Override
	protected void refreshData()
	{
	}

	@Override
	protected String getRequestParam()
	{
		return null;
	}
	
	/**
	 * 功能描述：关闭播放器界面
	 * 
	 */
	public void stopPlayerService(){	
		// Clearing the flag lets the next onResume, here or in MessageActivity, read false and
		// start the player again.
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		Intent intent = new Intent(MainActivity.this, PlayerWindowService.class);
        stopService(intent);
	}
	
	/**
	 * 功能描述：启动播放器界面
	 * 
	 */
	public void startPlayerService(){
		// The service gets this activity as its context before it starts. The flag is set
		// afterwards, so onResume does not start it a second time.
		PlayerWindowService.setContext(MainActivity.this);
        Intent intent = new Intent(MainActivity.this, PlayerWindowService.class); 				
		startService(intent);
		prefs.edit().putBoolean("isOpenPlayerWin", true).commit();

	}
	
	/**
	 * 功能描述：判断程序是否在前台运行
	 * 
	 */
	public boolean isAppInForeground()
	{
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			// Foreground means a process named exactly as this package with IMPORTANCE_FOREGROUND;
			// a process at IMPORTANCE_VISIBLE does not count.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code is not checked; a reload happens only when the returned intent has
		// "isUpdate" set to true. The avatar click is the one launch in this class that uses a
		// request code, 8.
		boolean isUpdate = data.getBooleanExtra("isUpdate", false);
		if (isUpdate)
		{
			// Clearing the guard lets the reply to requestData refill the header with the new
			// values.
			dataLoaded = false;
			requestData();
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
		case R.id.title_img:
			finish();
			break;
		case R.id.iv_down:
			finish();
			overridePendingTransition(R.anim.slide_top_in, R.anim.silde_top_out);
			break;
			case R.id.iv3:
			startActivity(new Intent(MainActivity.this,
					 CollectActivity.class));
			break;
			case R.id.iv2:
			startActivity(new Intent(MainActivity.this,
					 EnjoyActivity.class));
			break;
		// The profile screen is launched for a result so onActivityResult can reload after edits,
		// and the player window is closed while it is open.
		case R.id.iv_parent:
			startActivityForResult(new Intent(MainActivity.this,
					PersonMessageActivity.class), 8);
			stopPlayerService();
			break;
			
		case R.id.tv_fans_count:
			intent = new Intent(MainActivity.this, FansActivity.class);
			Bundle bundle_fans = new Bundle();
			// FansActivity gets type 1 for the fans list here and type 0 for the follow list
			// below.
			bundle_fans.putInt("type", 1);
			intent.putExtras(bundle_fans);
			startActivity(intent);
			stopPlayerService();
			break;
		case R.id.tv_gz_count:
			intent = new Intent(MainActivity.this, FansActivity.class);
			Bundle bundle_gz = new Bundle();
			bundle_gz.putInt("type", 0);
			intent.putExtras(bundle_gz);
			startActivity(intent);
			stopPlayerService();
			break;
		case R.id.text_my_grade:
			intent = new Intent(MainActivity.this, GradeActivity.class);
			intent.putExtra("uLevel",userInfo.getuLevel());
			intent.putExtra("LName",userInfo.getuLevelName());
			startActivity(intent);
			break;
		case R.id.text_my_credits:
			intent = new Intent(MainActivity.this, CreditsActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_show:
			intent = new Intent(MainActivity.this, ShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("storyCount", String.valueOf(recordCount));
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.iv_activity:
			intent = new Intent(MainActivity.this, ActivityActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_message:
			intent = new Intent(MainActivity.this, MessageActivity.class);
			Bundle bundle1 = new Bundle();
			// The message screen reads these times from the "queryBean" bundle and passes that
			// bundle to both of its fragments.
			bundle1.putString("startTime",commentQuery.getStartTime());
			bundle1.putString("endTime",commentQuery.getEndTime());
			intent.putExtra("queryBean", bundle1);
			startActivity(intent);

			// The icon drops to the no-message image at once; MessageActivity clears whichever
			// stored flags were true.
			messageIcon.setImageResource(R.drawable.news_nomsg_sel);
			break;
		case R.id.iv4:
			intent = new Intent(MainActivity.this, RecordActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Each new instance replaces the static reference. onDestroy clears it only while it still
		// points to this instance, so an older instance's teardown cannot null out a newer one.
		instance=this;
		downButton = (ImageView) findViewById(R.id.iv_down);
		downButton.setOnClickListener(this);
		initPager();
		startPlayerService();

		updateChecker = new SystemDialogWatcher(MainActivity.this);
		
		updateChecker.setListener(new MainRefreshCallback(this));
	}

	@Override
	  protected void onDestroy() 
	  {
	      stopPlayerService();
	      if (instance == this)
	      {
	          instance = null;
	      }
	      super.onDestroy();
	  }

	@Override
	protected void onPause()
	{
		super.onPause();
		// Pairs with the register call in onResume, so the watcher is active only while this
		// screen is in front.
		updateChecker.unregister();
		
		// Once the app has left the foreground the player window is closed; onStop repeats the
		// check.
		if(!isAppInForeground()){
			stopPlayerService();
		}
		

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Checked again once this screen is no longer visible, when leaving the app has taken effect.
		if(!isAppInForeground()){
			stopPlayerService();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// A false flag means some screen stopped the service, so it is started again; when the
		// flag is true, starting is skipped to avoid a duplicate.
		if(!prefs.getBoolean("isOpenPlayerWin", false)){

			startPlayerService();
		}

		updateChecker.register();
	}

  
}
