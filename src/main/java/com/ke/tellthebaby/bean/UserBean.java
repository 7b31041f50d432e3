/*
 * Holds a user's profile: id, nickname, head image path, sex, country, province, city, baby's
 * birthday and sex, the WeChat identifier and a personal note. Every value is a String, including
 * the id, the birthday and both sexes, so nothing is parsed or checked here. UserInfoBean and
 * UserViewBean extend it to add counts, and each accessor only reads or assigns one field.
 */
package com.ke.tellthebaby.bean;

public class UserBean  {
	/**
	 * The id is text here, while UserRecordBean holds uId as an Integer.
	 */
	private String uId;//用户ID
	private String uNickName;//昵称
	private String uHeadImageUrl;//头像路径
	private String uSex;//性别
	private String uCountry;// 国家 值是全球
	private String uProvince;//省
	private String uCity;//城市
	/**
	 * Kept as plain text with no date format enforced.
	 */
	private String uBabyBirthday;//宝贝生日
	private String uBabySex;//宝贝性别
	/**
	 * uId and uOpenId are separate values; nothing here keeps them in step.
	 */
	private String uOpenId;// 微信标识
	private String uExplain;// 用户个人说明

	public String getuBabyBirthday() {
		return uBabyBirthday;
	}

	public String getuBabySex() {
		return uBabySex;
	}

	public String getuCity() {
		return uCity;
	}

	public String getuCountry() {
		return uCountry;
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

	public String getuOpenId() {
		return uOpenId;
	}

	public String getuProvince() {
		return uProvince;
	}

	public String getuSex() {
		return uSex;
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

	public void setuCountry(String uCountry) {
		this.uCountry = uCountry;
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

	public void setuOpenId(String uOpenId) {
		this.uOpenId = uOpenId;
	}

	public void setuProvince(String uProvince) {
		this.uProvince = uProvince;
	}

	public void setuSex(String uSex) {
		this.uSex = uSex;
	}
	
	
}
