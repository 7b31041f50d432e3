/*
 * Shows a story's text and ending, passed in through newInstance's arguments, inside an
 * auto-scrolling container. newInstance stores both strings in the argument bundle; onCreateView
 * inflates the layout, opens the "ttb_sharepreference" preferences and calls initViews. initViews
 * fills the two labels, attaches a RecordContCheckListener to the check box and finds the scroll
 * view. isScrolling, toggleScroll and scrollToTop then read or drive that scroll view's flags and
 * position, so they need onCreateView to have run first.
 */
package com.ke.tellthebaby.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomAutoScrollView;

public class RecordContFragment extends Fragment {
	
	private CheckBox checkBox;

	public View rootView;
	private TextView contentView;
	private TextView endView;
	CustomAutoScrollView scrollView;
	public SharedPreferences preferences;
	

	/**
	 * The strings travel in the argument bundle, which Android restores when it re-creates the
	 * fragment, so initViews reads them back from getArguments.
	 */
	public static Fragment newInstance(String content, String end) {
		RecordContFragment contFragment = new RecordContFragment();

		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		bundle.putString("end", end);

		contFragment.setArguments(bundle);
		return contFragment;
	}

	// 初始化视图控件
	private void initViews(View getView) {
		contentView = (TextView) getView.findViewById(R.id.text_record_storycontent);
		String content = getArguments().getString("content");
		// 开头10个字符内有换行时，去掉换行前的部分
		int index = content.indexOf("\r\n");
		// Example: "Title\r\nOnce upon" has the break at index 5, under 10, so the text shown
		// starts at index 7; a break at index 10 or later, or none, keeps the whole string.
		String strStory = -1 != index && index < 10 ? content.substring(content.indexOf("\r\n") + 2) : content;
		contentView.setText(strStory);

		endView = (TextView) getView.findViewById(R.id.text_record_storyend);
		endView.setText(getArguments().getString("end"));

		checkBox = (CheckBox) getView.findViewById(R.id.check_record);
		// The listener is constructed with this fragment.
		checkBox.setOnCheckedChangeListener(new RecordContCheckListener(this));

		scrollView = (CustomAutoScrollView) getView.findViewById(R.id.view_record_container);
	}

	/** 判断滚动条是否开启，返回滚动条状态 **/
	public boolean isScrolling() {
		return scrollView.isScrolled();
	}

	/** 改变文本内容滚动条滚动状态 **/
	public void toggleScroll() {
		// The scrolled and start flags are always switched together, so one toggle starts or stops
		// scrolling.
		if (scrollView.isScrolled()) {
			scrollView.setScrolled(false);
			scrollView.setIsStart(false);
		} else {
			scrollView.setScrolled(true);
			scrollView.setIsStart(true);
		}
	}

	/** 滚动视图回到顶部 **/
	public void scrollToTop() {
		scrollView.scrollTo(0, 0);
		// Resets the stored last offset along with the position.
		scrollView.setLastScrollY(0);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_recordcont,
				container, false);
		
		// Opened before initViews, so the preferences exist before any check box change can fire.
		preferences = getActivity().getSharedPreferences("ttb_sharepreference",
				Context.MODE_PRIVATE);
		
		initViews(rootView);

		return rootView;
	}
}
