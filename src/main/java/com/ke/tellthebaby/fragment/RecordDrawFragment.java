/*
 * Only inflates the fragment_record_draw layout without attaching it to the container and returns
 * it; it keeps no references and adds no behaviour.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;

public class RecordDrawFragment extends Fragment{


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_record_draw, container, false);
		return rootView;
	}
}
