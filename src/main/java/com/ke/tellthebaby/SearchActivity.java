/*
 * Search screen that swaps two fragments in one container: a default page and a result page.
 * onCreate sets the layout, the fragment manager and the ttb_sharepreference preferences, binds
 * the search box and shows tab 0. showTab hides both fragments in one transaction before showing
 * or creating the requested one, and currentTab records which one is visible. Editor actions, text
 * changes and the back button are handled by listener classes that receive this activity.
 */
package com.ke.tellthebaby;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.ke.tellthebaby.fragment.SearchDefaultFragment;
import com.ke.tellthebaby.fragment.SearchResultFragment;

/**
 * 搜索界面
 */
public class SearchActivity extends FragmentActivity {

    EditText searchEdit;
    private FragmentManager fragmentManager;
    public SharedPreferences preferences;
    private Fragment defaultFragment;
    private Fragment resultFragment;
    private ImageView backButton;
    private String keyword;
    /**
     * -1 until showTab has shown a tab.
     */
    int currentTab = -1;
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.img_search_return);
        backButton.setOnClickListener(new SearchCloseClickListener(this));
        searchEdit = (EditText) findViewById(R.id.edit_search_content);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(textWatcher);
    }

    /** 更新TabFragment */
    public void showTab(int tab) {
        // Each call hides both fragments first, so only the requested one is visible; a tab number
        // other than 0 or 1 leaves both hidden and currentTab unchanged.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tab) {
            case 0:
                if (defaultFragment != null) {
                    transaction.show(defaultFragment);
                } else {
                    // Created lazily on first use and then kept, so later calls only re-show it.
                    defaultFragment = new SearchDefaultFragment();
                    transaction.add(R.id.frame_search_container, defaultFragment);
                }
                currentTab = 0;// 记录TAB
                break;
            case 1:
                if (resultFragment != null) {
                    transaction.show(resultFragment);
                } else {
                    // The keyword is read only when the result fragment is first created; a later
                    // showTab(1) re-shows that same fragment without reading the search box again.
                    keyword = searchEdit.getText().toString();
                    resultFragment = SearchResultFragment.newInstance(keyword);
                    transaction.add(R.id.frame_search_container, resultFragment);
                }
                currentTab = 1;
                break;
        }
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (defaultFragment != null) {
            transaction.hide(defaultFragment);
        }
        if (resultFragment != null) {
            transaction.hide(resultFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        // Must be set before showTab, which starts its transaction on it.
        fragmentManager = getSupportFragmentManager();
        preferences = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
        initViews();
        showTab(0);
        currentTab = 0;
    }
}
