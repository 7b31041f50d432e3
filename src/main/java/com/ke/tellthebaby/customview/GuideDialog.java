/*
 * Builds its whole content in code in onCreate: a dimmed frame holding a centred white hint text,
 * with the window stretched to full screen. The dialog is its own click listener on that frame, so
 * a tap dismisses it. The theme id is passed straight to Dialog.
 */
package com.ke.tellthebaby.customview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * First-run guide: a full-screen dimmed overlay with a hint, closed by a tap anywhere.
 */
public class GuideDialog extends Dialog implements View.OnClickListener {

	public GuideDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout guideView = new FrameLayout(getContext());
		// Partly transparent black, so the screen below stays visible but dimmed.
		guideView.setBackgroundColor(0xAA000000);
		TextView hintText = new TextView(getContext());
		hintText.setText("点击屏幕任意位置关闭");
		hintText.setTextColor(Color.WHITE);
		hintText.setTextSize(18);
		guideView.addView(hintText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// The listener is set on the frame, which fills the window, rather than on the hint text.
		guideView.setOnClickListener(this);
		setContentView(guideView);
		// Comes after setContentView; without it the dialog window would wrap its content instead
		// of covering the screen.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
