/*
 * Holds a user's level data: id, nickname, avatar, sex, point total, level number and name, ttId
 * and two further point counts. All fields are reference types and start as null. uSex is an
 * Integer here, whereas the other user beans keep sex as a String.
 */
package com.ke.tellthebaby.bean;

public class LevelBean {
	private String uNickName;
	/**
	 * The accessors spell this getuHeadImgUrl and setuHeadImgUrl, not the uHeadImageUrl used by
	 * the other beans, so mapping by name must use this spelling.
	 */
	private String uHeadImgUrl;
	private Integer uSex;
	private Integer uPoIntTotal;
	private String LName;
	private Integer uId;
	private Integer ttId;
	private Integer uLevel;
	private Integer uCanGetPoint;
	private Integer uGetPoint;
	public String getuNickName() {
		return uNickName;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	public String getuHeadImgUrl() {
		return uHeadImgUrl;
	}
	public void setuHeadImgUrl(String uHeadImgUrl) {
		this.uHeadImgUrl = uHeadImgUrl;
	}
	public Integer getuSex() {
		return uSex;
	}
	public void setuSex(Integer uSex) {
		this.uSex = uSex;
	}
	public Integer getuPoIntTotal() {
		return uPoIntTotal;
	}
	public void setuPoIntTotal(Integer uPoIntTotal) {
		this.uPoIntTotal = uPoIntTotal;
	}
	public String getLName() {
		return LName;
	}
	/**
	 * The parameter lName differs from the field LName only in case, so the plain assignment
	 * reaches the field without needing this.
	 */
	public void setLName(String lName) {
		LName = lName;
	}
	public Integer getuId() {
		return uId;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}
	public Integer getTtId() {
		return ttId;
	}
	public void setTtId(Integer ttId) {
		this.ttId = ttId;
	}
	public Integer getuLevel() {
		return uLevel;
	}
	public void setuLevel(Integer uLevel) {
		this.uLevel = uLevel;
	}
	public Integer getuCanGetPoint() {
		return uCanGetPoint;
	}
	public void setuCanGetPoint(Integer uCanGetPoint) {
		this.uCanGetPoint = uCanGetPoint;
	}
	public Integer getuGetPoint() {
		return uGetPoint;
	}
	public void setuGetPoint(Integer uGetPoint) {
		this.uGetPoint = uGetPoint;
	}
}
