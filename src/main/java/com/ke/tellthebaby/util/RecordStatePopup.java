/*
 * Offers continue, finish and give-up buttons for a recording. Each click dismisses the popup
 * first. Only when recordState is 1 does it then call the matching method on the context, which
 * must be a NewRecordPageActivity. Because the popup is neither focusable nor closed by outside
 * touch, its buttons are how it closes.
 */
package com.ke.tellthebaby.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DrawableCenterTextView;

public class RecordStatePopup extends PopupWindow implements View.OnClickListener {
	private View contentView;
	/**
	 * Fixed at construction; only the value 1 forwards clicks to the activity.
	 */
	private int recordState;
	private DrawableCenterTextView continueButton,finishButton,giveUpButton;

	private Context context;

	public RecordStatePopup(Context context,int recordState) {
		this.context=context;
		this.recordState=recordState;
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView=inflater.inflate(R.layout.popwin_show_recordstate, null);
		initViews(contentView);


		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not focusable and not outside-touchable, so touches outside the popup pass through and
		// do not close it.
		this.setFocusable(false);
		this.setOutsideTouchable(false);
		this.update();

		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.popupAnimation);


	}


	private void initViews(View contentView) {
		finishButton=(DrawableCenterTextView) contentView.findViewById(R.id.text_record_finish);
		continueButton=(DrawableCenterTextView) contentView.findViewById(R.id.text_record_continu);
		giveUpButton=(DrawableCenterTextView) contentView.findViewById(R.id.text_record_giveup);
		finishButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		giveUpButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Every branch calls dismiss before the activity call, so the popup is already closed even
		// if that call throws.
		switch (v.getId()) {
		case R.id.text_record_continu:
			this.dismiss();
			// The cast throws ClassCastException if context is any other type.
			if(recordState==1)
			{
				((NewRecordPageActivity)context).resumeRecording();
			}
			break;
		case R.id.text_record_finish:
			this.dismiss();
			if(recordState==1)
			{
				((NewRecordPageActivity)context).stopRecording();
			}
			break;
		case R.id.text_record_giveup:
			this.dismiss();
			if(recordState==1)
			{
				((NewRecordPageActivity)context).onRecordInterrupted();
			}
			break;
		default:
			break;
		}
	}

}
