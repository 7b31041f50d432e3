/*
 * Marks the girl option as chosen on the guide page: it restyles both sex buttons, mirroring the
 * boy listener, and records sex as "2".
 */
package com.ke.tellthebaby;

import android.view.View;

class GuideGirlSelectListener implements View.OnClickListener {
    final GuidePageActivity activity;

    GuideGirlSelectListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The boy button takes the blue unselected background, icon and colour -10766609, while
        // the girl text turns white (-1) on the red selected background.
        activity.boyView.setTextColor(-10766609);
        activity.boyView.setBackgroundResource(R.drawable.guide_text_unselect_blue);
        activity.boyView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_sexbtn_boy_nor, 0, 0, 0);
        activity.girlView.setTextColor(-1);
        activity.girlView.setBackgroundResource(R.drawable.guide_text_select_red);
        activity.girlView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_sexbtn_girl_sel, 0, 0, 0);
        activity.sex = "2";
    }
}
