/*
 * Groups a user's profile strings with three int counters for transfer between layers. Getters
 * return fields unchanged and setters overwrite them. Nothing is validated, so dates and sexes are
 * kept as whatever strings were given.
 */
package com.ke.tellthebaby.bean;

public class PerUserBean {
	/**
	 * The birthday, day and star values are plain Strings; no format is enforced here.
	 */
	private String uCalendarBirthday;
	private String uBabyName;
	private String uNickName;
	private String uSex;
	private String uBabySex;
	private String uDay;
	private String uHeadImageUrl;
	private String uBabyBirthday;
	private String uStar;
	private String uExplain;
	/**
	 * The counters are primitive int, so an unset counter reads 0 rather than null, unlike the
	 * Integer fields used elsewhere.
	 */
	private int attCount;
	private int recCount;
	private int myAttCount;

	public int getAttCount() {
		return attCount;
	}

	public int getMyAttCount() {
		return myAttCount;
	}

	public int getRecCount() {
		return recCount;
	}

	/**
	 * Because the accessor is spelled getuBabyBirthday, java.beans rules keep the property name
	 * uBabyBirthday with its lowercase first letter, matching the field.
	 */
	public String getuBabyBirthday() {
		return uBabyBirthday;
	}

	public String getuBabyName() {
		return uBabyName;
	}

	public String getuBabySex() {
		return uBabySex;
	}

	public String getuCalendarBirthday() {
		return uCalendarBirthday;
	}

	public String getuDay() {
		return uDay;
	}

	public String getuExplain() {
		return uExplain;
	}

	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}

	public String getuNickName() {
		return uNickName;
	}

	public String getuSex() {
		return uSex;
	}

	public String getuStar() {
		return uStar;
	}

	public void setAttCount(int attCount) {
		this.attCount = attCount;
	}

	public void setMyAttCount(int myAttCount) {
		this.myAttCount = myAttCount;
	}

	public void setRecCount(int recCount) {
		this.recCount = recCount;
	}

	public void setuBabyBirthday(String uBabyBirthday) {
		this.uBabyBirthday = uBabyBirthday;
	}

	public void setuBabyName(String uBabyName) {
		this.uBabyName = uBabyName;
	}

	public void setuBabySex(String uBabySex) {
		this.uBabySex = uBabySex;
	}

	public void setuCalendarBirthday(String uCalendarBirthday) {
		this.uCalendarBirthday = uCalendarBirthday;
	}

	public void setuDay(String uDay) {
		this.uDay = uDay;
	}

	public void setuExplain(String uExplain) {
		this.uExplain = uExplain;
	}

	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}

	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}

	public void setuSex(String uSex) {
		this.uSex = uSex;
	}

	public void setuStar(String uStar) {
		this.uStar = uStar;
	}

}
