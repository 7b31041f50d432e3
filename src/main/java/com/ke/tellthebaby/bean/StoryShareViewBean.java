/*
 * Carries a share record for display with every value as a String, identifying the user by openId
 * instead of a numeric user id.
 */
package com.ke.tellthebaby.bean;

/**
 * 故事分享视图实体
 */
public class StoryShareViewBean {
	private String recId;
	private String openId;
	private String ssTime;
	/**
	 * Text here, unlike the Integer ssId in StoryShareBean, so a caller checking the destination
	 * must compare strings such as "1".
	 */
	private String ssId;

	public String getOpenId() {
		return openId;
	}

	public String getRecId() {
		return recId;
	}

	public String getSsId() {
		return ssId;
	}

	public String getSsTime() {
		return ssTime;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public void setSsId(String ssId) {
		this.ssId = ssId;
	}

	public void setSsTime(String ssTime) {
		this.ssTime = ssTime;
	}
}
