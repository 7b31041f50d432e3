/*
 * Data holder for a collected story: its id, name, cover, album name and a recording flag.
 */
package com.ke.tellthebaby.bean;

public class CollStoryBean {
	private int sId;
	private String sName;
	private String sStoryCover;
	private String albName;
	/**
	 * The int flag has no fixed set of values here, and an unset flag reads as 0.
	 */
	private int isRec;

	public String getAlbName() {
		return albName;
	}

	public int getIsRec() {
		return isRec;
	}

	public int getsId() {
		return sId;
	}

	public String getsName() {
		return sName;
	}

	public String getsStoryCover() {
		return sStoryCover;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
	}

	public void setIsRec(int isRec) {
		this.isRec = isRec;
	}

	public void setsId(int sId) {
		this.sId = sId;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}

}
