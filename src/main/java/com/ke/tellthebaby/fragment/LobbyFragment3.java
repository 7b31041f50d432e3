/*
 * Shows one static lobby page by inflating viewpager_page3 with no parent, and holds no other
 * state or listeners.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;

public class LobbyFragment3 extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.viewpager_page3, null);
        return rootView;
    }
}
