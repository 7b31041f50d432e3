package com.ke.tellthebaby.customview;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * After the finger lifts, brings CustomDropImgListView's stretched header image back to its size,
 * 20 px of the drag every 10 ms; new drags wait until it is done.
 */
class ScrollHandler extends Handler
{
	final CustomDropImgListView list;

	ScrollHandler(CustomDropImgListView list)
	{
		super();
		this.list = list;
	}

	@Override
	public void handleMessage(Message message)
	{
		if (list.zoomOffset <= 0)
		{
			list.zoomLocked = false;
			return;
		}
		list.zoomLocked = true;
		list.zoomOffset = Math.max(0, list.zoomOffset - 20);
		// The same scale as a drag of zoomOffset px, from the matrix of the last touch down.
		float scale = (list.zoomOffset / 2 + list.imageBaseHeight) / list.imageBaseHeight;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, (int) (list.imageBaseHeight * scale));
		list.networkImageView.setLayoutParams(layoutParams);
		list.imageView.setLayoutParams(layoutParams);
		list.baseMatrix.set(list.startMatrix);
		list.baseMatrix.postScale(scale, scale, list.imageBaseWidth / 2, 0);
		list.imageView.setImageMatrix(list.baseMatrix);
		list.networkImageView.setImageMatrix(list.baseMatrix);
		sendEmptyMessageDelayed(0, 10);
	}
}
