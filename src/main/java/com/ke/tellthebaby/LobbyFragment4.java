/*
 * Inflates the viewpager_page4 layout as this pager page, stores it in pageView and returns it;
 * nothing else happens here.
 */
package com.ke.tellthebaby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 启动页面4.
 */
public class LobbyFragment4 extends Fragment {

    private View pageView;

    /*
     * （非 Javadoc）
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android
     * .view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null rather than container leaves the view unattached, so the returned view can
        // be added by the fragment framework without a duplicate parent.
        pageView = inflater.inflate(R.layout.viewpager_page4, null);

        return pageView;
    }
}
