package com.ke.tellthebaby;

import android.view.View;

/**
 * Click listener for PersonMessageActivity,
 * handles sex dialog OK/Cancel and dad/mom selection.
 */
class PersonMessageClickListener implements View.OnClickListener {

    final PersonMessageActivity activity;

    PersonMessageClickListener(PersonMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK_sex:
                // The flag is set first, so it is already true while requestData builds the request.
                activity.updatingUser = true;
                activity.requestData();
                break;
            case R.id.btnCancel_sex:
                activity.sexDialog.dismiss();
                break;
            case R.id.tv_dad:
                // userId "1" goes with dad and "2" with mom. isDadSelected and both views are kept
                // in step with it.
                activity.userId = "1";
                activity.isDadSelected = true;
                activity.dadText.setSelected(true);
                activity.momText.setSelected(false);
                break;
            case R.id.tv_mom:
                activity.isDadSelected = false;
                activity.userId = "2";
                activity.dadText.setSelected(false);
                activity.momText.setSelected(true);
                break;
            default:
                break;
        }
    }
}
