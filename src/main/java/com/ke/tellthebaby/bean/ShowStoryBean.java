/*
 * Carries a story name, cover and upload time as Strings, plus a record count. recCount is a
 * primitive int, so it reads 0 before it is set, while the String fields read null.
 */
package com.ke.tellthebaby.bean;

public class ShowStoryBean {
    private int recCount;
    private String sName;
    private String sStoryCover;
    private String recUploadTime;
    
	public int getRecCount() {
		return recCount;
	}
	public String getRecUploadTime() {
		return recUploadTime;
	}
	public String getsName() {
		return sName;
	}
	public String getsStoryCover() {
		return sStoryCover;
	}
	public void setRecCount(int recCount) {
		this.recCount = recCount;
	}
	public void setRecUploadTime(String recUploadTime) {
		this.recUploadTime = recUploadTime;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}

	
}
