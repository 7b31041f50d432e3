/*
 * Inflates the fragment_opt layout in onCreateView and, through initViews, keeps references to its
 * story type and praise labels; nothing in this class sets their text or adds listeners.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class OptFragment extends Fragment{
	
	View rootView;
	TextView storyType;
	TextView praise;

	
	public void initViews(View rootView){
		
		storyType = (TextView) rootView.findViewById(R.id.Op_StoryType);
		
		praise = (TextView) rootView.findViewById(R.id.Op_Praise);
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_opt, container, false);
		initViews(rootView);

		return rootView;
	}
}
