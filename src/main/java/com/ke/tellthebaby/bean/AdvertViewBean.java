/*
 * Data holder for one advert shown to the client: id, type, name, image, info text and a number,
 * each with a plain getter and setter.
 */
package com.ke.tellthebaby.bean;

/**
 * 广告展示信息
 * 
 *
 */
public class AdvertViewBean {
	/**
	 * Every field, including the id and the number, is a String, so numeric-looking values are
	 * neither parsed nor checked here.
	 */
	private String advId;
	private String advType;
	private String advName;
	private String advImage;
	private String advInfo;
	private String advNum;
	
	public String getAdvId() {
		return advId;
	}
	public String getAdvImage() {
		return advImage;
	}
	public String getAdvInfo() {
		return advInfo;
	}
	public String getAdvName() {
		return advName;
	}
	public String getAdvNum() {
		return advNum;
	}
	public String getAdvType() {
		return advType;
	}
	public void setAdvId(String advId) {
		this.advId = advId;
	}
	public void setAdvImage(String advImage) {
		this.advImage = advImage;
	}
	public void setAdvInfo(String advInfo) {
		this.advInfo = advInfo;
	}
	public void setAdvName(String advName) {
		this.advName = advName;
	}
	public void setAdvNum(String advNum) {
		this.advNum = advNum;
	}
	public void setAdvType(String advType) {
		this.advType = advType;
	}
}
