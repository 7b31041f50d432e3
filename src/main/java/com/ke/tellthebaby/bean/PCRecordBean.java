/*
 * Carries one record's fields between layers and has no logic of its own. Each getter returns its
 * field as stored and each setter overwrites it, so setting a field twice keeps only the last
 * value. Ids and statuses are nullable Integer; text, paths and images are String.
 */
package com.ke.tellthebaby.bean;

public class PCRecordBean {
	/**
	 * The Integer fields start as null, not 0, so a caller that unboxes one before it is set gets
	 * a NullPointerException.
	 */
	private Integer sId;
	private Integer uId;
	private Integer praStatus;
	private Integer recCount;
	private String  uNickName;
	private String sStoryImgs;
	private String sName;
	private String  audPath;
	/**
	 * playedCount is held as a String although recCount is an Integer, so any arithmetic on it
	 * needs parsing by the caller.
	 */
	private String playedCount;
	private String uHeadImg;
	private String uSex;
	private Integer scStatus;
	public String getAudPath() {
		return audPath;
	}

	public String getPlayedCount() {
		return playedCount;
	}

	public Integer getPraStatus() {
		return praStatus;
	}

	public Integer getRecCount() {
		return recCount;
	}

	public Integer getScStatus() {
		return scStatus;
	}

	/**
	 * The lowercase letter after get keeps the java.beans property name equal to the field name,
	 * sId; spelling it getSId would yield the property SId instead.
	 */
	public Integer getsId() {
		return sId;
	}

	public String getsName() {
		return sName;
	}

	public String getsStoryImgs() {
		return sStoryImgs;
	}

	public String getuHeadImg() {
		return uHeadImg;
	}

	public Integer getuId() {
		return uId;
	}

	public String getuNickName() {
		return uNickName;
	}

	public String getuSex() {
		return uSex;
	}

	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}

	public void setPlayedCount(String playedCount) {
		this.playedCount = playedCount;
	}

	public void setPraStatus(Integer praStatus) {
		this.praStatus = praStatus;
	}

	public void setRecCount(Integer recCount) {
		this.recCount = recCount;
	}



	public void setScStatus(Integer scStatus) {
		this.scStatus = scStatus;
	}

	public void setsId(Integer sId) {
		this.sId = sId;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsStoryImgs(String sStoryImgs) {
		this.sStoryImgs = sStoryImgs;
	}

	public void setuHeadImg(String uHeadImg) {
		this.uHeadImg = uHeadImg;
	}

	public void setuId(Integer uId) {
		this.uId = uId;
	}

	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}

	public void setuSex(String uSex) {
		this.uSex = uSex;
	}
	

}
