/*
 * Shows a horizontal list of background music tracks in a popup, with a name label and a waveform
 * view. The constructor stores the context, listener, track list and initial selection, then
 * inflates the layout and builds the views. Taps go to MusicItemClickListener, which reads and
 * writes this class's package-private fields: adapter, musics, selectedIndex, musicNameText,
 * progressView and listener. The popup is focusable and closes on outside touches.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.BackMusicPopAdapter;
import com.ke.tellthebaby.customview.WaveformView;
import com.ke.tellthebaby.model.BackMusicModel;

import java.util.ArrayList;
import java.util.List;

public class MusicListPopup extends PopupWindow{

	private View contentView;
	private Context context;
	private RecyclerView musicRecycler;
	private RelativeLayout container;
	/**
	 * These package-private fields are shared with MusicItemClickListener, which updates them on
	 * each tap.
	 */
	BackMusicPopAdapter adapter;
	

	WaveformView progressView;
	TextView musicNameText;
	/**
	 * The constructor replaces this initial list, so the field then holds the caller's list
	 * itself.
	 */
	List<BackMusicModel> musics=new ArrayList<BackMusicModel>();
	int selectedIndex=-1;
	MusicSelectListener listener;
	
	public MusicListPopup(Context context,MusicSelectListener listener,List<BackMusicModel> musics,int selected)
	{
		// context and selectedIndex must be set before initViews, which builds the WaveformView
		// from context and passes selectedIndex to the adapter.
		this.context=context;
		this.listener=listener;
		this.musics=musics;
		this.selectedIndex=selected;
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView=inflater.inflate(R.layout.popwin_musiclist, null);
		initViews(contentView);
		
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		
		// A background drawable, here fully transparent, is what lets PopupWindow dismiss on
		// outside touch on older platform versions.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.recordPopupAnimation);
	}
	
	private void initViews(View contentView) {
		musicNameText=(TextView) contentView.findViewById(R.id.text_musiclistpop_musicname);
		container=(RelativeLayout) contentView.findViewById(R.id.relative_musiclistpop_container);
		progressView=new WaveformView(context);
		// The waveform view is 100 px wide and fills the container height. It has 1 px top and
		// bottom margins and a 15 px right margin.
		RelativeLayout.MarginLayoutParams margin=new RelativeLayout.MarginLayoutParams(100,RelativeLayout.LayoutParams.MATCH_PARENT);
		margin.setMargins(0, 1, 15, 1);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(margin);
		container.addView(progressView,lp);
		// After addView the view holds its own params, so the right-align rule is added to those
		// and then set back.
		RelativeLayout.LayoutParams rightLp=(RelativeLayout.LayoutParams) progressView.getLayoutParams();
		rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		progressView.setLayoutParams(rightLp);
		musicRecycler=(RecyclerView) contentView.findViewById(R.id.recy_musiclistpop_musiclist);
		LayoutInflater inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		musicRecycler.setLayoutManager(mLayoutManager);
		// The same adapter instance gets the initial selection here and is later updated by the
		// click listener.
		adapter=new BackMusicPopAdapter(inflater, musics, context);
		adapter.setSelected(selectedIndex);
		musicRecycler.setAdapter(adapter);
		adapter.setListener(new MusicItemClickListener(this));
	}


}
