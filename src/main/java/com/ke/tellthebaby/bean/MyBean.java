/*
 * Holds one user's profile summary (counts, head image, nickname, level, level name and points)
 * through plain accessors that store values unchanged.
 */
package com.ke.tellthebaby.bean;

public class MyBean {
	
	   /**
	    * attCount, myAttCount, uLevel and uPoint are stored as Strings, and nothing here converts
	    * them.
	    */
	   private String attCount;
	   /**
	    * uSex is the only primitive field, so it reads 0 rather than null when never set.
	    */
	   private int uSex;
	   private  String uHeadImageUrl;
	   private String uNickName;
	   private String uLevel;
	   private String uLevelName; 
	   private String uPoint;
	   private String myAttCount;
	public String getAttCount() {
		return attCount;
	}
	public String getMyAttCount() {
		return myAttCount;
	}
	/**
	 * getuHeadImageUrl and the other accessors with a lowercase letter after get keep the bean
	 * property names equal to the field names.
	 */
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}
	public String getuLevel() {
		return uLevel;
	}
	public String getuLevelName() {
		return uLevelName;
	}
	public String getuNickName() {
		return uNickName;
	}
	public String getuPoint() {
		return uPoint;
	}
	public int getuSex() {
		return uSex;
	}
	
	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}
	public void setMyAttCount(String myAttCount) {
		this.myAttCount = myAttCount;
	}
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	public void setuLevel(String uLevel) {
		this.uLevel = uLevel;
	}
	public void setuLevelName(String uLevelName) {
		this.uLevelName = uLevelName;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	public void setuPoint(String uPoint) {
		this.uPoint = uPoint;
	}
	public void setuSex(int uSex) {
		this.uSex = uSex;
	}
	  
	   
	   
	   
	   
	   
	   


}
