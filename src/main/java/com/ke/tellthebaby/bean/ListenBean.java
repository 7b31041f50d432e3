/*
 * Carries one listing entry (ids, counts, an image, a time and two names) through plain getters
 * and setters that do no checking or conversion.
 */
package com.ke.tellthebaby.bean;

public class ListenBean {
	
	  /**
	   * comCount, praCount and recId are boxed Integers. They stay null until set, so unboxing
	   * them without a check throws a NullPointerException. playedCount is kept as a String
	   * instead.
	   */
	  private Integer comCount;
	  private String img;
	  private String playedCount;
	  private Integer praCount;
	  private Integer recId;
	  private String time;
	  private String sName;
	  private String uNickName;
	public Integer getComCount() {
		return comCount;
	}
	public String getImg() {
		return img;
	}
	public String getPlayedCount() {
		return playedCount;
	}
	public Integer getPraCount() {
		return praCount;
	}
	public Integer getRecId() {
		return recId;
	}
	public String getTime() {
		return time;
	}
	/**
	 * getsName keeps the lowercase s after get, which under JavaBeans naming maps to the property
	 * sName. Renaming it getSName would map to the property SName instead.
	 */
	public String getsName() {
		return sName;
	}
	public String getuNickName() {
		return uNickName;
	}
	public void setComCount(Integer comCount) {
		this.comCount = comCount;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setPlayedCount(String playedCount) {
		this.playedCount = playedCount;
	}
	public void setPraCount(Integer praCount) {
		this.praCount = praCount;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	  
	  
	
	
	
		

}
