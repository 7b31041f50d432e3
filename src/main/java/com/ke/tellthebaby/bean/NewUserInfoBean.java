/*
 * Holds a user's profile details as Strings that are set and read back unchanged: id, nickname,
 * city, sex, head image URL, uExplain, baby sex and birthday, and two counts.
 */
package com.ke.tellthebaby.bean;

public class NewUserInfoBean {
	/**
	 * uId is a String here but an int in NewUserViewBean and OptBean, so moving an id between
	 * these classes needs a parse or a toString.
	 */
	private String uId;
	private String uNickName;
	private String uCity;
	
	private String uSex;
	private String uHeadImageUrl;
	private String uExplain;
	private String uBabySex;
	/**
	 * uBabyBirthday is kept as a String with no date format checked, and it is null when unset.
	 */
	private String uBabyBirthday;
	private String attCount;
	private String myAttCount;
	
	
	public String getAttCount() {
		return attCount;
	}
	public String getMyAttCount() {
		return myAttCount;
	}
	public String getuBabyBirthday() {
		return uBabyBirthday;
	}
	public String getuBabySex() {
		return uBabySex;
	}
	public String getuCity() {
		return uCity;
	}
	
	public String getuExplain() {
		return uExplain;
	}
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}
	public String getuId() {
		return uId;
	}
	public String getuNickName() {
		return uNickName;
	}
	public String getuSex() {
		return uSex;
	}
	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}
	public void setMyAttCount(String myAttCount) {
		this.myAttCount = myAttCount;
	}
	public void setuBabyBirthday(String uBabyBirthday) {
		this.uBabyBirthday = uBabyBirthday;
	}
	public void setuBabySex(String uBabySex) {
		this.uBabySex = uBabySex;
	}
	public void setuCity(String uCity) {
		this.uCity = uCity;
	}
	
	public void setuExplain(String uExplain) {
		this.uExplain = uExplain;
	}
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	public void setuId(String uId) {
		this.uId = uId;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	public void setuSex(String uSex) {
		this.uSex = uSex;
	}
	
	
}
