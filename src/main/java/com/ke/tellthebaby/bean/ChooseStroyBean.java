/*
 * Flat record for picking a story. It combines user, story, album, audio and recording fields in
 * one object so a single bean can describe one selectable recording. It only stores and returns
 * values.
 */
package com.ke.tellthebaby.bean;

/**
 * 选择故事
 * 
 *
 */
public class ChooseStroyBean {
	/**
	 * The ids are primitive ints, so an unset id reads as 0, not null.
	 */
	private int uId;
	private String uNickName;
	private int sId;
	private String sName;
	private String sStoryCover;
	private int albId;
	private String albName;
	private String audPath;
	private int recId;
	private String recUploadTime;
	/**
	 * Kept as a String, and nothing here enforces only true or false, so callers must compare the
	 * text rather than expect a boolean.
	 */
	private String sColStoryStatus; // true或false
	public int getAlbId() {
		return albId;
	}
	public String getAlbName() {
		return albName;
	}
	public String getAudPath() {
		return audPath;
	}
	public int getRecId() {
		return recId;
	}
	public String getRecUploadTime() {
		return recUploadTime;
	}
	/**
	 * Accessor names keep the field's lower-case first letter after get or set, for example getsId
	 * and setuNickName.
	 */
	public String getsColStoryStatus() {
		return sColStoryStatus;
	}
	public int getsId() {
		return sId;
	}
	public String getsName() {
		return sName;
	}
	public String getsStoryCover() {
		return sStoryCover;
	}
	public int getuId() {
		return uId;
	}
	public String getuNickName() {
		return uNickName;
	}
	public void setAlbId(int albId) {
		this.albId = albId;
	}
	public void setAlbName(String albName) {
		this.albName = albName;
	}
	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setRecUploadTime(String recUploadTime) {
		this.recUploadTime = recUploadTime;
	}
	public void setsColStoryStatus(String sColStoryStatus) {
		this.sColStoryStatus = sColStoryStatus;
	}
	public void setsId(int sId) {
		this.sId = sId;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}
	public void setuId(int uId) {
		this.uId = uId;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
}
