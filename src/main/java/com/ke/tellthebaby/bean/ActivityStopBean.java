/*
 * Plain data holder for one activity entry, with a getter and setter per field. It has no
 * validation or logic, so each getter returns exactly what the matching setter last stored.
 */
package com.ke.tellthebaby.bean;

/**
 * 
 * 活动停靠
 * 
 *
 */
public class ActivityStopBean {
	private int acId;
	private String acName;
	/**
	 * Start and end times are kept as strings. The bean never parses or compares them, so their
	 * format and whether start comes before end are left to whoever fills it.
	 */
	private String acStartTime;
	private String acEndTime;
	/**
	 * An unchecked int flag, so any value may be stored; it reads 0 until set.
	 */
	private int isEnd;//是否结束
	private String acImgPath;
	private String atName;
	private String atImgPath;
	private String acInfo;
	
	public String getAcEndTime() {
		return acEndTime;
	}
	public int getAcId() {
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
	public String getAtImgPath() {
		return atImgPath;
	}
	public String getAtName() {
		return atName;
	}
	public int getIsEnd() {
		return isEnd;
	}
	public void setAcEndTime(String acEndTime) {
		this.acEndTime = acEndTime;
	}
	public void setAcId(int acId) {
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
	public void setAtImgPath(String atImgPath) {
		this.atImgPath = atImgPath;
	}
	public void setAtName(String atName) {
		this.atName = atName;
	}
	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}
}
