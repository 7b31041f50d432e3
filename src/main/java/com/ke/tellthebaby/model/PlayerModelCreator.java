/*
 * Rebuilds PlayerModel objects from a Parcel for the CREATOR field.
 */
package com.ke.tellthebaby.model;

import android.os.Parcel;
import android.os.Parcelable;

class PlayerModelCreator implements Parcelable.Creator<PlayerModel> {

	@Override
	public PlayerModel createFromParcel(Parcel source)  {
		PlayerModel playerModel = new PlayerModel();
		// Reads the string first and then the int, matching writeToParcel; a different order on
		// either side would misread the data.
		playerModel.storyName = source.readString();
		playerModel.recId = source.readInt();
		return playerModel;
	}

	@Override
	public PlayerModel[] newArray(int size) {
		return new PlayerModel[size];
	}
}
