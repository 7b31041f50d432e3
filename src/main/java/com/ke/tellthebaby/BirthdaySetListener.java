package com.ke.tellthebaby;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date picker callback of the guide page: keeps the picked birthday and shows it.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    final GuidePageActivity activity;

    BirthdaySetListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added; no zero padding, as in "2015-1-1".
        activity.birthday = new StringBuilder().append(year).append("-").append(monthOfYear + 1)
                .append("-").append(dayOfMonth).toString();
        activity.birthdayView.setText(activity.birthday);
    }
}
