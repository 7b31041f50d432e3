/*
 * Shows the last lobby page, with a hint checkbox and an enter button. onCreateView opens the
 * "ttb_sharepreference" preferences and gives this fragment to a LobbyEntryClickListener on the
 * button. The package-visible hintCheckBox and preferences fields are left for that listener to
 * reach.
 */
package com.ke.tellthebaby.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.ke.tellthebaby.R;

public class LobbyFragment5 extends Fragment {
    private View rootView;


    /**
     * 提示复选控件
     */
    CheckBox hintCheckBox;

    /**
     * 入口按钮
     */
    private Button enterButton;

    SharedPreferences preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing the container with attachToRoot false gives layout parameters without attaching
        // the view.
        rootView = inflater.inflate(R.layout.viewpager_page5, container, false);
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getActivity().getSharedPreferences("ttb_sharepreference", 0);
        hintCheckBox = (CheckBox) rootView.findViewById(R.id.chkbx_lobby_hint);
        enterButton = (Button) rootView.findViewById(R.id.btn_lobby_enter);
        enterButton.setOnClickListener(new LobbyEntryClickListener(this));

        return rootView;
    }


}
