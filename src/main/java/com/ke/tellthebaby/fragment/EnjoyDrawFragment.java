/*
 * Shows a static screen inflated from fragment_enjoy_draw, with no data or behaviour of its own.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;

public class EnjoyDrawFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_enjoy_draw, container, false);
	}

}
