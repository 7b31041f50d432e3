/*
 * Opens an advert's target on a debounced click, passing its type as an integer and its info
 * string to AdClickRouter.openAdTarget.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.bean.AdvertViewBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.AdClickRouter;

class HomeAdvertClickListener extends DebouncedClickListener {
    final HomeActivity activity;
    private final AdvertViewBean advert;

    HomeAdvertClickListener(HomeActivity activity, AdvertViewBean advert) {
        this.activity = activity;
        this.advert = advert;
    }

    @Override
    public void onDebouncedClick(View v) {
        // An empty info or type string ends the click with nothing opened; a non-empty type must
        // parse as an integer or valueOf throws NumberFormatException.
        if (advert.getAdvInfo().length() == 0 || advert.getAdvType().length() == 0) {
            return;
        }
        AdClickRouter.openAdTarget(Integer.valueOf(advert.getAdvType()), activity,
                advert.getAdvInfo());
    }
}
