/*
 * Shows the details of one story: its summary, album, play count, up to three tags, up to three
 * recorder avatars and an optional event image. newInstance packs three JSON strings into the
 * arguments. onCreateView parses them with Gson into storyBean, recordList and activityBean before
 * it inflates, and bindViews then fills the views from those fields, so parsing has to come first.
 * Avatar and event taps go to listener classes that receive this fragment, and openUserPage starts
 * SomeonePageActivity with a user id.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.bean.EventBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.bean.UserRecordBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordInfoFragment extends Fragment {

	private TextView introText; // 描述内容
	private TextView albumText; // 专辑/故事
	private TextView pressCountText; // 播放次数
	private TextView labelText1, labelText2, labelText3; // 标签

	private CustomRoundImageView anchorImage1; // 主播1
	private CustomRoundImageView anchorImage2; // 主播2
	private CustomRoundImageView anchorImage3; // 主播3

	CustomRoundImageView activityImage; // 活动图片
	List<UserRecordBean> recordList = new ArrayList<UserRecordBean>();
	private StoryViewBean storyBean;
	EventBean activityBean;

	public View rootView;
	public SharedPreferences sharedPreferences;

	public RecordInfoFragment() {

	}

	/**
	 * Each argument is a JSON string, not a bean; parseArguments decodes them under the same three
	 * keys, so the keys here and there must match.
	 */
	public static Fragment newInstance(String storyBean, String recBeanList,
			String activityBean) {
		Fragment fragment = new RecordInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("storyInfo", storyBean);
		bundle.putString("recordInfo", recBeanList);
		bundle.putString("activityInfo", activityBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	// 解析从故事页面传递的参数，生成视图对象
	private void parseArguments(Bundle bundle) {
		Gson gson = new Gson();
		storyBean = gson.fromJson(bundle.getString("storyInfo"),
				StoryViewBean.class);
		// Gson needs the full generic type to build a List of UserRecordBean rather than a list of
		// untyped maps; the token subclass supplies it.
		Type type = new RecordUserListTypeToken(this).getType(); // 获取列表类型
		recordList = gson.fromJson(bundle.getString("recordInfo"), type);
		// When activityInfo is absent Gson gets a null string and returns null, which bindViews
		// checks before it touches the event image.
		activityBean = gson.fromJson(bundle.getString("activityInfo"),
				EventBean.class);
	}

	// 绑定subview
	private void bindViews(View rootView) {
		introText = (TextView) rootView.findViewById(R.id.text_record_intro);
		introText.setText(storyBean.getsSummary());
		albumText = (TextView) rootView
				.findViewById(R.id.text_record_belongalbum);
		// append keeps whatever text the layout already gives the view and adds the album name
		// after it; the play count below is added the same way.
		albumText.append(storyBean.getAlbName());
		pressCountText = (TextView) rootView
				.findViewById(R.id.text_record_presscount);
		pressCountText.append(storyBean.getClickCount());
		labelText1 = (TextView) rootView.findViewById(R.id.text_record_label1);
		labelText2 = (TextView) rootView.findViewById(R.id.text_record_label2);
		labelText3 = (TextView) rootView.findViewById(R.id.text_record_label3);

		List<String> tags = storyBean.getsTags();

		// Tags fill the three labels in order and unused labels are hidden; with five tags, for
		// example, the default branch shows the first three and drops the rest.
		switch (tags.size()) {
		case 0:
			labelText1.setVisibility(View.GONE);
			labelText2.setVisibility(View.GONE);
			labelText3.setVisibility(View.GONE);
			break;
		case 1:
			labelText1.setText(tags.get(0));
			labelText2.setVisibility(View.GONE);
			labelText3.setVisibility(View.GONE);
			break;
		case 2:
			labelText1.setText(tags.get(0));
			labelText2.setText(tags.get(1));
			labelText3.setVisibility(View.GONE);
			break;
		case 3:
			labelText1.setText(tags.get(0));
			labelText2.setText(tags.get(1));
			labelText3.setText(tags.get(2));
			break;
		default: // >3
			labelText1.setText(tags.get(0));
			labelText2.setText(tags.get(1));
			labelText3.setText(tags.get(2));
			break;
		}

		anchorImage1 = (CustomRoundImageView) rootView
				.findViewById(R.id.img_record_anchor1); // 主播图标
		// The first, second and third avatar stand for recordList positions 0, 1 and 2 in the
		// switch below; each listener is given this fragment.
		anchorImage1.setOnClickListener(new RecordInfoFirstUserClickListener(RecordInfoFragment.this));

		anchorImage2 = (CustomRoundImageView) rootView
				.findViewById(R.id.img_record_anchor2); // 主播图标
		anchorImage2.setOnClickListener(new RecordInfoSecondUserClickListener(RecordInfoFragment.this));

		anchorImage3 = (CustomRoundImageView) rootView
				.findViewById(R.id.img_record_anchor3); // 主播图标
		anchorImage3.setOnClickListener(new RecordInfoThirdUserClickListener(RecordInfoFragment.this));

		// 內容匹配
		switch (recordList.size()) {
		case 0:
			// INVISIBLE rather than GONE keeps the space of the avatar slots in the layout.
			anchorImage1.setVisibility(View.INVISIBLE);
			anchorImage2.setVisibility(View.INVISIBLE);
			anchorImage3.setVisibility(View.INVISIBLE);
			break;
		case 1:
			ApiRequests.loadRoundImage(recordList.get(0).getuHeadImg(),
					anchorImage1);
			anchorImage2.setVisibility(View.INVISIBLE);
			anchorImage3.setVisibility(View.INVISIBLE);
			break;
		case 2:
			ApiRequests.loadRoundImage(recordList.get(0).getuHeadImg(),
					anchorImage1);
			ApiRequests.loadRoundImage(recordList.get(1).getuHeadImg(),
					anchorImage2);
			anchorImage3.setVisibility(View.INVISIBLE);
			break;
		case 3:
			ApiRequests.loadRoundImage(recordList.get(0).getuHeadImg(),
					anchorImage1);
			ApiRequests.loadRoundImage(recordList.get(1).getuHeadImg(),
					anchorImage2);
			ApiRequests.loadRoundImage(recordList.get(2).getuHeadImg(),
					anchorImage3);
			break;
		default:
			break;
		}

		activityImage = (CustomRoundImageView) rootView
				.findViewById(R.id.img_record_activity); // 活动图片
		activityImage.getViewTreeObserver().addOnGlobalLayoutListener(
				new RecordInfoLayoutListener(this));
		// Without an event the image is neither loaded nor made clickable; the cast works because
		// the event view is declared as a CustomRoundImageView that is passed on as a
		// NetworkImageView.
		if (activityBean != null) {
			ApiRequests.loadAdImage(activityBean.getAcImgPath(),
					(NetworkImageView) activityImage);
			activityImage.setOnClickListener(new RecordInfoEventClickListener(this));
		}
	}

	/**
	 * The id goes in as a string under userId, so the receiving activity must read it as a string.
	 */
	public void openUserPage(int userId) {
		Bundle bundle = new Bundle();
		bundle.putString("userId",
				String.valueOf(userId));
		Intent intent = new Intent(getActivity(), SomeonePageActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are parsed before inflating and binding because bindViews reads storyBean,
		// recordList and activityBean.
		parseArguments(getArguments());
		rootView = inflater.inflate(R.layout.fragment_recordinfo, container,
				false);
		sharedPreferences = getActivity().getSharedPreferences(
				"ttb_sharepreference", getActivity().MODE_PRIVATE);
		bindViews(rootView);
		return rootView;
	}
}
