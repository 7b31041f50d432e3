package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * The "once more" button of TellStoryFragment: asks for a new set of recommended stories.
 */
class FragmentOnceMoreListener implements View.OnClickListener {

    FragmentOnceMoreListener(TellStoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRecommendations(ApiUrls.url, fragment.rootView);
    }
    final TellStoryFragment fragment;

}
