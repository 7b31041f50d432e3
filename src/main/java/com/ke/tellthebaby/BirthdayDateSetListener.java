/*
 * Turns a date picked in EditActivity into a year-month-day string, stored in babySex and shown in
 * birthdayText.
 */
package com.ke.tellthebaby;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements
DatePickerDialog.OnDateSetListener {
    
    BirthdayDateSetListener(EditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1, and no zero padding is added, so year Y
        // with monthOfYear 2 and dayOfMonth 5 gives "Y-3-5".
        activity.babySex = new StringBuilder().append(year).append("-").append((monthOfYear + 1))
                .append("-").append(dayOfMonth).toString();
        // A date equal to the original birthday extra is not shown, and babySex is reset to empty.
        if (!activity.babySex.equals(activity.extras.getString("birthday"))) {
            activity.birthdayText.setText(activity.babySex);
        } else {
            activity.babySex = "";
        }

        
    }
    final EditActivity activity;

}
