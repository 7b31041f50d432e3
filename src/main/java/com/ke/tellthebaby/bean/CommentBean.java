/*
 * Data holder for one comment: target user id, recording id, comment text, author id and time.
 */
package com.ke.tellthebaby.bean;

/**
 * 评论
 * 
 * 
 */
public class CommentBean {
	/**
	 * touId, recId and uId are boxed Integers that may be null. cTime is a String that is never
	 * parsed.
	 */
	private Integer touId;
	private Integer recId;
	private String cInfo;
	private Integer uId;
	private String cTime;
	
	public Integer getRecId() {
		return recId;
	}
	public Integer getTouId() {
		return touId;
	}
	public String getcInfo() {
		return cInfo;
	}
	public String getcTime() {
		return cTime;
	}
	public Integer getuId() {
		return uId;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public void setTouId(Integer touId) {
		this.touId = touId;
	}
	public void setcInfo(String cInfo) {
		this.cInfo = cInfo;
	}
	public void setcTime(String cTime) {
		this.cTime = cTime;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}
}
