/*
 * Holds one notice (an id, info text, a title and a type) through plain accessors that store
 * values unchanged.
 */
package com.ke.tellthebaby.bean;

public class OnSiteNoticeBean {
	 /**
	  * osnId and osnType are Integers, so either may be null and must be checked before unboxing.
	  */
	 private Integer osnId;
	 private String osnInfo;
	 private String osnTitle;
	 private Integer osnType;
	public Integer getOsnId() {
		return osnId;
	}
	public String getOsnInfo() {
		return osnInfo;
	}
	public String getOsnTitle() {
		return osnTitle;
	}
	public Integer getOsnType() {
		return osnType;
	}
	public void setOsnId(Integer osnId) {
		this.osnId = osnId;
	}
	public void setOsnInfo(String osnInfo) {
		this.osnInfo = osnInfo;
	}
	public void setOsnTitle(String osnTitle) {
		this.osnTitle = osnTitle;
	}
	public void setOsnType(Integer osnType) {
		this.osnType = osnType;
	}
	 
	 

}
