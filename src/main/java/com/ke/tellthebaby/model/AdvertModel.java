package com.ke.tellthebaby.model;

/**
 * Not a HomeItem, so it cannot go into the home list directly. adRequestType is text here, unlike
 * AdModel's int requestType.
 */
public class AdvertModel {
	private String adContent;
	private String adImgUrl;
	private String adRequestType;
	private String adType;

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

}
