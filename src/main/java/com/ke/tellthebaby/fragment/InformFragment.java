/*
 * Hosts two pages, MineCommentFragment1 and MineCommentFragment2, in a ViewPager with two text
 * tabs and two indicator images. onCreateView inflates the layout, then initViews binds the tabs
 * and the pager, then initFragments fills fragments and sets the adapter. initFragments must run
 * after initViews, because it uses viewPager. Tab clicks go to InformTabClickListener and page
 * changes to InformPageChangeListener, both built with this fragment.
 */
package com.ke.tellthebaby.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知-通知
 */
public class InformFragment extends Fragment {

    ViewPager viewPager;
    TextView chatTab;
    TextView friendTab;
    ImageView chatIndicator;
    ImageView friendIndicator;

    int currentTab;
    private View rootView;
    private MineCommentFragment1 commentFragment1;
    private MineCommentFragment2 commentFragment2;
    /**
     * List order is page order: index 0 is MineCommentFragment1 and index 1 is
     * MineCommentFragment2.
     */
    List<Fragment> fragments = new ArrayList<>();
    int selectedTab = -1;

    //标签页点击事件
    View.OnClickListener tabClickListener = new InformTabClickListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = View.inflate(getActivity(), R.layout.fragment_msg_inform, null);
        initViews();
        initFragments();
        return rootView;
    }


    /**
     * 初始化Fragment
     */
    private void initFragments() {
        commentFragment1 = new MineCommentFragment1();
        commentFragment2 = new MineCommentFragment2();
        fragments.add(commentFragment1);
        fragments.add(commentFragment2);
        // The child fragment manager nests both pages inside this fragment's lifecycle.
        viewPager.setAdapter(new InformPagerAdapter(this,
                getChildFragmentManager()));
    }


    private void initViews() {

        chatTab = (TextView) rootView.findViewById(R.id.id_chat_tv);
        chatTab.setOnClickListener(tabClickListener);
        friendTab = (TextView) rootView.findViewById(R.id.id_friend_tv);
        friendTab.setOnClickListener(tabClickListener);

        chatIndicator = (ImageView) rootView.findViewById(R.id.id_tab_line_iv1);
        friendIndicator = (ImageView) rootView.findViewById(R.id.id_tab_line_iv2);

        viewPager = (ViewPager) rootView.findViewById(R.id.id_page_vp);
        viewPager.addOnPageChangeListener(new InformPageChangeListener(this));
        // Only the first tab's indicator is visible at start.
        friendIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets both tab labels to black.
     */
    final void resetTabColors() {
        chatTab.setTextColor(Color.BLACK);
        friendTab.setTextColor(Color.BLACK);
    }
}
