/*
 * Inflates fragment_lyrics and, through bindViews, keeps the subtitle TextView in a
 * package-visible field; it sets no text itself.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.tellthebaby.R;

/**
 * 歌词片段
 */
public class LyricsFragment extends Fragment {

    //歌词控件
    TextView subtitleView;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lyrics, container,false);
        //初始化组件
        bindViews(rootView);
        return rootView;
    }

    /**
     * The view passed in must contain Ly_StorySubtitles, otherwise subtitleView ends up null.
     */
    public void bindViews(View xrayView) {

        subtitleView = (TextView) xrayView.findViewById(R.id.Ly_StorySubtitles);
    }
}
