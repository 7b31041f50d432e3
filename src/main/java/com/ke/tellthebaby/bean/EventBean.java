/*
 * Describes one activity for display: its id, name, description, start and end times and image,
 * the activity type's id, name and image, and three status values. All fields are private
 * reference types, so each starts as null, and callers must check the Integer ones for null before
 * unboxing. Times are kept as plain strings with no parsing here, so any ordering or has-ended
 * check has to happen in the code that produces or reads the values.
 */
package com.ke.tellthebaby.bean;

/**
 * 活动的bean
 */
public class EventBean
{
	private Integer acId;//活动ID
	private String acName;//名字
	private String acInfo;//活动介绍
	private String acStartTime;//开始时间
	private String acEndTime;//结束时间
	private String acImgPath;//活动图片路径
	private Integer atId;//活动类型
	private String atName;//活动类型名
	private String atImgPath;//活动类型图片路径
	/**
	 * acStatus, joinStatus and isEnd are independent Integer fields with no link enforced between
	 * them; setting one never changes another.
	 */
	private Integer acStatus;//活动状态
	private Integer joinStatus;//报名参加状态
	private Integer isEnd;//活动是否结束

	public String getAcEndTime() {
		return acEndTime;
	}

	public Integer getAcId() {
		return acId;
	}

	public String getAcImgPath() {
		return acImgPath;
	}

	public String getAcInfo() {
		return acInfo;
	}

	public String getAcName() {
		return acName;
	}

	public String getAcStartTime() {
		return acStartTime;
	}

	public Integer getAcStatus() {
		return acStatus;
	}

	public Integer getAtId() {
		return atId;
	}

	public String getAtImgPath() {
		return atImgPath;
	}

	public String getAtName() {
		return atName;
	}

	public Integer getIsEnd() {
		return isEnd;
	}

	public Integer getJoinStatus() {
		return joinStatus;
	}

	public void setAcEndTime(String acEndTime) {
		this.acEndTime = acEndTime;
	}

	public void setAcId(Integer acId) {
		this.acId = acId;
	}

	public void setAcImgPath(String acImgPath) {
		this.acImgPath = acImgPath;
	}

	public void setAcInfo(String acInfo) {
		this.acInfo = acInfo;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public void setAcStartTime(String acStartTime) {
		this.acStartTime = acStartTime;
	}

	public void setAcStatus(Integer acStatus) {
		this.acStatus = acStatus;
	}

	public void setAtId(Integer atId) {
		this.atId = atId;
	}

	public void setAtImgPath(String atImgPath) {
		this.atImgPath = atImgPath;
	}

	public void setAtName(String atName) {
		this.atName = atName;
	}

	public void setIsEnd(Integer isEnd) {
		this.isEnd = isEnd;
	}

	public void setJoinStatus(Integer joinStatus) {
		this.joinStatus = joinStatus;
	}


}
