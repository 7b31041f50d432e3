/*
 * Deletes the recording at a list position fixed when the dialog was built. Its audio file goes
 * first, then its database row, found by recording name, then its list entry, and finally the
 * adapter redraws.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

import com.ke.tellthebaby.model.RecordModel;
import com.ke.tellthebaby.storage.StoryDatabase;

import java.io.File;

/**
 * Delete in LocalRecordActivity's delete dialog: the recording's file and its mediatable row go,
 * and it leaves the list.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    DeleteConfirmListener(LocalRecordActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.tempIndex = index;
        RecordModel record = activity.records.get(index);
        File file = new File(record.getAddress());
        // A file that is already missing is skipped, but the row and the list entry are still
        // removed.
        if (file.exists()) {
            file.delete();
        }
        StoryDatabase database = new StoryDatabase(activity);
        database.open();
        // The row is found by recording name, not by list position.
        database.deleteStory(record.getRecName());
        database.close();
        // Removing by int index shifts later entries down by one, so index must be read before
        // this line.
        activity.records.remove(index);
        activity.adapter.notifyDataSetChanged();
    }
    final LocalRecordActivity activity;
    private final int index;

}
