/*
 * Holds one advert as plain strings, filled either through setters or from a JSON object by
 * initAdvert. initAdvert sets only the image URL and the target pair, so the other three fields
 * keep whatever setters stored before, or stay null.
 */
package com.ke.tellthebaby.model;

import org.json.JSONObject;

public class AdvertModel {
	private String adContent;
	private String adImgUrl;
	private String adRequestType;
	private String adType;
	private String targetType;// 1 故事id，其他为网址
	private String targetValue;

	public String getAdContent() {
		return adContent;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}

	public String getAdRequestType() {
		return adRequestType;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdContent(String adContent) {
		this.adContent = adContent;
	}

	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}

	public void setAdRequestType(String adRequestType) {
		this.adRequestType = adRequestType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}


	public String getTargetType() {
		return targetType;
	}

	public String getTargetValue() {
		return targetValue;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

	/**
	 * Reads an advert of the old home pages: imgUrl, targetType, targetValue.
	 */
	public void initAdvert(JSONObject object) {
		// optString returns an empty string instead of throwing when a key is absent, so these
		// three fields are set on every call whatever keys the object has.
		adImgUrl = object.optString("imgUrl");
		targetType = object.optString("targetType");
		targetValue = object.optString("targetValue");
	}

}
