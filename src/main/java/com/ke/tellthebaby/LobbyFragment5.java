/*
 * Inflates the last pager page, opens the app's private preference file and wires the enter button
 * to a LobbyEnterClickListener that is handed this fragment. The check box and preferences are
 * package-private, so code in the package that holds the fragment can reach them when the button
 * is clicked.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * 启动页面5.
 */
public class LobbyFragment5 extends Fragment {

    private View pageView;
    private Button enterButton; // 进入按钮
    CheckBox hintCheckBox; // 提示勾选框

    SharedPreferences prefs; // 存储信息

    /**
     * （非 Javadoc）
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.viewpager_page5, null);

        // The same preference file name is used by the activities in this package, so values
        // written here are visible to them.
        prefs = getActivity().getSharedPreferences("ttb_sharepreference",
                Context.MODE_PRIVATE);

        hintCheckBox = (CheckBox) pageView.findViewById(R.id.chkbx_lobby_hint);
        enterButton = (Button) pageView.findViewById(R.id.btn_lobby_enter);
        // Both prefs and hintCheckBox are assigned above this line, so they are set before any
        // click reaches the listener that receives the fragment.
        enterButton.setOnClickListener(new LobbyEnterClickListener(this));
        return pageView;
    }

}
