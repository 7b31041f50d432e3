/*
 * Carries a story name and a record id across a Parcel. writeToParcel writes them in that order,
 * and PlayerModelCreator reads them back in the same order.
 */
package com.ke.tellthebaby.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerModel implements Parcelable {
	public static final Creator<PlayerModel> CREATOR = new PlayerModelCreator();
	
	/**
	 * Package-private so that PlayerModelCreator can fill them directly.
	 */
	String storyName;
	Integer recId;

	@Override
    public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(storyName);
		// writeInt unboxes recId, so recId must be set before parcelling, or a
		// NullPointerException is thrown.
		dest.writeInt(recId);
	}

	public Integer getRecId() {
		return recId;
	}

	public String getStoryName() {
		return storyName;
	}

	public void setRecId(Integer recId) {
		this.recId = recId;
	}

	public void setStoryName(String storyName) {
		this.storyName = storyName;
	}
}
