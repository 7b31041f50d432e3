/*
 * Callbacks that RecordAdapter's row buttons use to report play and upload taps.
 */
package com.ke.tellthebaby.adapter;

import com.ke.tellthebaby.model.RecordModel;

public interface RecordActionListener {
	void onPlayClick(int position);
	void onUploadClick(RecordModel record, String[] nameStrings, int position);
}
