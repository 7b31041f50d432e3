/*
 * Holds one user's profile as strings, plus an ad style and a list of adverts, filled either by
 * setters or by one of two JSON readers. initUser reads the full profile. initLeaveWordsUser reads
 * only the author of a leave-words entry and stores the words in the sign field. Neither reader
 * touches adType or the advert list, which are built up separately through setAdType and
 * addAdvert.
 */
package com.ke.tellthebaby.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserModel {
	private String userBabyAge;
	private String userBabySex;
	private String userCity;
	private String userId;
	private String userImgUrl;
	private String userName;
	private String userPresses;
	private String userRecCount;
	private String userSex;
	private String userSign;
	private String userfocus;
	private String adType;// 行上广告的样式
	/**
	 * The list is created along with the object, so getAdverts never returns null, even before any
	 * addAdvert call.
	 */
	private List<AdvertModel> adverts = new ArrayList<AdvertModel>();

	public String getUserBabyAge() {
		return userBabyAge;
	}

	public String getUserBabySex() {
		return userBabySex;
	}

	public String getUserCity() {
		return userCity;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPresses() {
		return userPresses;
	}

	public String getUserRecCount() {
		return userRecCount;
	}

	public String getUserSex() {
		return userSex;
	}

	public String getUserSign() {
		return userSign;
	}

	public String getUserfocus() {
		return userfocus;
	}

	public void setUserBabyAge(String userBabyAge) {
		this.userBabyAge = userBabyAge;
	}

	public void setUserBabySex(String userBabySex) {
		this.userBabySex = userBabySex;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPresses(String userPresses) {
		this.userPresses = userPresses;
	}

	public void setUserRecCount(String userRecCount) {
		this.userRecCount = userRecCount;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public void setUserfocus(String userfocus) {
		this.userfocus = userfocus;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public List<AdvertModel> getAdverts() {
		// Returns this list itself, so a caller that adds or removes entries changes this model's
		// adverts.
		return adverts;
	}

	public void addAdvert(AdvertModel advert) {
		// Appends in call order, with no check for null or duplicate entries.
		adverts.add(advert);
	}

	/**
	 * Reads a user of the old home pages; the keys are the property names.
	 */
	public void initUser(JSONObject object) {
		// optString returns an empty string instead of throwing when a key is absent, so each of
		// these eleven fields is set on every call.
		userBabyAge = object.optString("userBabyAge");
		userBabySex = object.optString("userBabySex");
		userCity = object.optString("userCity");
		userId = object.optString("userId");
		userImgUrl = object.optString("userImgUrl");
		userName = object.optString("userName");
		userPresses = object.optString("userPresses");
		userRecCount = object.optString("userRecCount");
		userSex = object.optString("userSex");
		userSign = object.optString("userSign");
		userfocus = object.optString("userfocus");
	}

	/**
	 * Reads one leave-words entry: who left it (userId, userName, userImgUrl) and the words
	 * (content), kept as userSign.
	 */
	public void initLeaveWordsUser(JSONObject object) {
		// Only these four fields are set and the rest keep their earlier values, so reusing an
		// object filled by initUser leaves its city, sex and similar fields in place.
		userId = object.optString("userId");
		userName = object.optString("userName");
		userImgUrl = object.optString("userImgUrl");
		userSign = object.optString("content");
	}

}
