/*
 * Shows a popup for when nothing is playing, with a discovery text and a close image, each wired
 * to a listener class that receives this activity.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 *没有正在播放列表弹窗 
 * 
 */

public class NoPlayerListActivity extends Activity
{

	private TextView discoveryText;
	private ImageView closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noplayer);
		
		discoveryText = (TextView) findViewById(R.id.text_noplayer_todiscovery);
		discoveryText.setOnClickListener(new GoToDiscoveryClickListener(NoPlayerListActivity.this));
		
		closeButton = (ImageView) findViewById(R.id.img_noplayer_close);
		closeButton.setOnClickListener(new CloseClickListener2(NoPlayerListActivity.this));

	}

}
