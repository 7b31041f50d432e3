/*
 * Holds one advert as a home-list item, with plain fields set and read through getters and
 * setters. It also names the view-provider class the home list uses to draw it. No field is
 * checked or derived, so each getter returns what its setter last stored, or null (0 for the ints)
 * if it was never set.
 */
package com.ke.tellthebaby.model;

import com.ke.tellthebaby.customview.AdViewProvider;
import com.ke.tellthebaby.customview.ViewProvider;
import com.ke.tellthebaby.customview.HomeItem;

public class AdModel implements HomeItem {

	private String adContent;
	private String adImgUrl;
	private String adType;
	private int itemType;
	private String mark;
	private int requestType;
	private String adName;
	private String targetType;
	private String targetValue;

	public String getAdContent() {
		return adContent;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}

	public String getAdType() {
		return adType;
	}

	public int getItemType() {
		return itemType;
	}

	public String getMark() {
		return mark;
	}

	public int getRequestType() {
		return requestType;
	}

	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		// The same provider class is returned for every AdModel, whatever adType or itemType
		// holds, so all adverts in the home list are drawn by AdViewProvider.
		return AdViewProvider.class;
	}

	public void setAdContent(String adContent) {
		this.adContent = adContent;
	}

	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public String getAdName() {
		return adName;
	}

	public String getTargetType() {
		return targetType;
	}

	public String getTargetValue() {
		return targetValue;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

}
