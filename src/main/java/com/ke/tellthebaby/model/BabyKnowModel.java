/*
 * Holds one knowledge entry as five plain fields with getters and setters. Nothing is checked or
 * derived, so each getter returns what its setter last stored, or null if it was never set.
 */
package com.ke.tellthebaby.model;

public class BabyKnowModel {
	private String knowAbort;
	private String knowImgUrl;
	/**
	 * The only int field here, so it reads 0 rather than null until setKnowItemType is called.
	 */
	private int knowItemType;
	private String knowName;
	private String knowTitle;

	public String getKnowAbort() {
		return knowAbort;
	}

	public String getKnowImgUrl() {
		return knowImgUrl;
	}

	public int getKnowItemType() {
		return knowItemType;
	}

	public String getKnowName() {
		return knowName;
	}

	public String getKnowTitle() {
		return knowTitle;
	}

	public void setKnowAbort(String knowAbort) {
		this.knowAbort = knowAbort;
	}

	public void setKnowImgUrl(String knowImgUrl) {
		this.knowImgUrl = knowImgUrl;
	}

	public void setKnowItemType(int knowItemType) {
		this.knowItemType = knowItemType;
	}

	public void setKnowName(String knowName) {
		this.knowName = knowName;
	}

	public void setKnowTitle(String knowTitle) {
		this.knowTitle = knowTitle;
	}

}
