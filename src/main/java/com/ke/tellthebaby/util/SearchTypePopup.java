/*
 * Lets the user pick a search type from four text options. The type passed in is highlighted when
 * the views are built. A click reports the matching code to the listener and dismisses the popup.
 * Both the highlight switch and the click switch use 0 person, 1 story, 2 album and 3 label.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class SearchTypePopup extends PopupWindow implements View.OnClickListener{

	private View contentView;
	private TextView personText,storyText,albumText,labelText;
	private SearchTypeListener listener;
	/**
	 * -1, or any value outside 0 to 3, highlights no option.
	 */
	private int selectedType=-1;

	
	public SearchTypePopup(Context context,SearchTypeListener listener,int selectedType) {

		// selectedType must be set before initViews reads it.
		this.selectedType=selectedType;
		this.listener=listener;
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView=inflater.inflate(R.layout.popwin_searchtype, null);
		initViews(contentView);

		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		this.setOutsideTouchable(true);


	}

	
	
	private void initViews(View contentView) {
		personText=(TextView) contentView.findViewById(R.id.text_search_person);
		storyText=(TextView) contentView.findViewById(R.id.text_search_story);
		albumText=(TextView) contentView.findViewById(R.id.text_search_album);
		labelText=(TextView) contentView.findViewById(R.id.text_search_label);
		switch(selectedType)
		{
		case 0:
			personText.setBackgroundResource(R.drawable.search_popwin_selectback);
			break;
		case 1:
			storyText.setBackgroundResource(R.drawable.search_popwin_selectback);
			break;
		case 2:
			albumText.setBackgroundResource(R.drawable.search_popwin_selectback);
			break;
		case 3:
			labelText.setBackgroundResource(R.drawable.search_popwin_selectback);
			break;
		default:
			break;
		}
		personText.setOnClickListener(this);
		storyText.setOnClickListener(this);
		albumText.setOnClickListener(this);
		labelText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Example: tapping the album text reports 2.
		switch(v.getId())
		{
		case R.id.text_search_story:
			listener.onSearchTypeSelected(1);
			break;
		case R.id.text_search_album:
			listener.onSearchTypeSelected(2);
			break;
		case R.id.text_search_person:
			listener.onSearchTypeSelected(0);
			break;
		case R.id.text_search_label:
			listener.onSearchTypeSelected(3);
			break;
		default:
			break;
		}
		// The popup dismisses on any click, including unknown view ids.
		this.dismiss();
	}

	
}
