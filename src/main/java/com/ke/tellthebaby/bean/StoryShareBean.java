/*
 * Records one share of a recording by a user: the recording and user ids, the share time as text,
 * and the destination code.
 */
package com.ke.tellthebaby.bean;

/**
 * 故事分享实体
 */
public class StoryShareBean {
	private Integer recId;// 录音id
	private Integer uId;// 用户id
	private String ssTime;// 分享时间
	/**
	 * Only codes 1, 2 and 3 are described; nothing here rejects other values or null.
	 */
	private Integer ssId;// 分享到的id 1:分享到QQ好友 2:分享到微信朋友圈 3:分享到微信好友
	public Integer getRecId() {
		return recId;
	}
	public Integer getSsId() {
		return ssId;
	}
	public String getSsTime() {
		return ssTime;
	}
	public Integer getuId() {
		return uId;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public void setSsId(Integer ssId) {
		this.ssId = ssId;
	}
	public void setSsTime(String ssTime) {
		this.ssTime = ssTime;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}
	
	
}
