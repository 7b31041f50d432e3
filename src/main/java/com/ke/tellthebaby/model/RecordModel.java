/*
 * Plain holder for a record's two int ids and five strings, each read and written through its own
 * getter and setter with no checks.
 */
package com.ke.tellthebaby.model;

public class RecordModel {
	private String address;
	/**
	 * The int ids start at 0, which cannot be told apart from a real id of 0.
	 */
	private int storyId;
	/**
	 * isUpload is held as a String rather than a boolean and stays null until it is set.
	 */
	private String isUpload;
	private String recName;
	private String recCTime;
	private String recType;
	private int recId;
	
	public String getAddress() {
		return address;
	}
	public int getStoryId() {
		return storyId;
	}
	public String getIsUpload() {
		return isUpload;
	}
	public String getRecName() {
		return recName;
	}
	public String getRecCTime() {
		return recCTime;
	}
	public String getRecType() {
		return recType;
	}
	public int getRecId() {
		return recId;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setStoryId(int storyId) {
		this.storyId = storyId;
	}
	public void setIsUpload(String isUpload) {
		this.isUpload = isUpload;
	}
	public void setRecName(String recName) {
		this.recName = recName;
	}
	public void setRecCTime(String recCTime) {
		this.recCTime = recCTime;
	}
	public void setRecType(String recType) {
		this.recType = recType;
	}
	
	
	
}
