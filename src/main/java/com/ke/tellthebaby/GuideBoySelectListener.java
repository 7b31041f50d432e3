/*
 * Marks the boy option as chosen on the guide page: it restyles both sex buttons with selected and
 * unselected looks and records sex as "1".
 */
package com.ke.tellthebaby;

import android.view.View;

class GuideBoySelectListener implements View.OnClickListener {
    final GuidePageActivity activity;

    GuideBoySelectListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Text colour -1 is opaque white as an Android colour int; the girl button gets the
        // unselected background, icon and its own colour.
        activity.boyView.setTextColor(-1);
        activity.boyView.setBackgroundResource(R.drawable.guide_text_select);
        activity.boyView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_sexbtn_boy_sel, 0, 0, 0);
        activity.girlView.setTextColor(-45197);
        activity.girlView.setBackgroundResource(R.drawable.guide_text_unselect);
        activity.girlView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_sexbtn_girl_nor, 0, 0, 0);
        // GuideGirlSelectListener writes "2" here, so sex holds whichever option was tapped last.
        activity.sex = "1";
    }
}
