/*
 * Shows a vertical seek bar for playback volume. initViews restores the bar from the "progress"
 * preference, which defaults to 50 on a 0 to 100 scale. It then attaches VoiceSeekBarListener,
 * which writes the volume and the preference back on each change.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.recordutil.VerticalSeekBar;

public class VoiceAdjustPopup extends PopupWindow {

	private View contentView;
	private VerticalSeekBar seekBar;
	private Context context;
	SharedPreferences prefs;
	/**
	 * VoiceSeekBarListener sets this to progress / 100, clamped so it never drops below 0.01.
	 */
	double volume=0.5;
	private int progress;
	
	public VoiceAdjustPopup(Context context, SharedPreferences prefs)
	{
		this.context=context;
		this.prefs=prefs;
		Initpopwin();
	}
	
	
	/**
	 * 初始化音量调节弹窗
	 */
	private void Initpopwin()
	{
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView=inflater.inflate(R.layout.popwin_show_voiceajust, null);
		initViews(contentView);
		
		
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.recordPopupAnimation);
	
	}
	
	private void initViews(View contentView) {
		seekBar=(VerticalSeekBar) contentView.findViewById(R.id.seekbar_ajustvoice);
		seekBar.setMax(100);
		progress =prefs.getInt("progress", 50);
		// Progress is set before the listener is attached, so restoring it neither writes prefs
		// nor changes the volume.
		seekBar.setProgress(progress);
		seekBar.setOnSeekBarChangeListener(new VoiceSeekBarListener(this));
	}

	
	
}
