/*
 * Handles a tap on an event row in EventActivity. It stops the player window and copies fields of
 * the matching EventBean into NetworkHelper's static fields, then opens a screen chosen by
 * joinStatus. Status "0" opens EventApplyActivity with the AcInfo, AcId, joinStatus and isEnd
 * extras. Status "1" opens SignSuccessActivity, and any other value opens nothing.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.EventBean;
import com.ke.tellthebaby.util.NetworkHelper;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    
    EventItemClickListener(EventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The player window is stopped before any screen opens, whichever branch follows.
        activity.stopPlayerWindow();
        // Rows are offset by one from the list, so row 1 maps to eventList index 0. The event's
        // fields are copied into NetworkHelper's static fields. eventId holds AcId, which the
        // sign-info, sign-success and share listeners read later.
        NetworkHelper.eventId = ((EventBean) activity.eventList.get(position -1)).getAcId().toString();
        // The fields land in NetworkHelper slots of other names: AcInfo goes into userHeadImgUrl,
        // joinStatus into userNickName and isEnd into userId. ShareActivityClickListener later
        // passes userHeadImgUrl to its share popup.
        NetworkHelper.userHeadImgUrl = ((EventBean) activity.eventList.get(position -1)).getAcInfo().toString();
        NetworkHelper.userNickName = ((EventBean) activity.eventList.get(position -1)).getJoinStatus().toString();
        NetworkHelper.userId = ((EventBean) activity.eventList.get(position -1)).getIsEnd().toString();
        // For example, a tap at position 3 reads eventList index 2, and its joinStatus string
        // picks the branch.
        if(((EventBean) activity.eventList.get(position -1)).getJoinStatus().toString().equals("0")) {
              Intent intent = new Intent();
              intent.putExtra("AcInfo", ((EventBean) activity.eventList.get(position-1)).getAcInfo().toString());
              intent.putExtra("AcId", ((EventBean) activity.eventList.get(position-1)).getAcId().toString());
              intent.putExtra("joinStatus", ((EventBean) activity.eventList.get(position-1)).getJoinStatus().toString());
              intent.putExtra("isEnd", ((EventBean) activity.eventList.get(position-1)).getIsEnd().toString());
              intent.setClass(activity, EventApplyActivity.class);
              activity.startActivity(intent);
        
        } else if (((EventBean) activity.eventList.get(position -1)).getJoinStatus().toString().equals("1")) {
            Intent intent = new Intent();
            // This path passes no extras, unlike the status "0" path above.
            intent.setClass(activity, SignSuccessActivity.class);
            activity.startActivity(intent);

        }
        
    }

    final EventActivity activity;

}
