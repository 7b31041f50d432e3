/*
 * Flattens one recording with its album, story and uploader into a single object. It holds the
 * album id and name, audio path, record and story ids, upload time, story name and cover, and the
 * uploader's id and nickname, all stored unchanged through plain accessors.
 */
package com.ke.tellthebaby.bean;

public class NewRecordViewBean {
	/**
	 * Every id field here is a boxed Integer, so a missing id arrives as null and callers must
	 * check it before unboxing.
	 */
	private Integer albId;
	private String  albName;
	private String audPath;
	private Integer recId;
	private Integer sId;
	
	/**
	 * recUploadTime is a plain String, and no date format is parsed or enforced.
	 */
	private String recUploadTime;
	private Integer uId;
	
	private String sName;
	
	private String sStoryCover;
	
	private String uNickName;
	
	
	
	public Integer getAlbId() {
		return albId;
	}
	public String getAlbName() {
		return albName;
	}
	public String getAudPath() {
		return audPath;
	}
	public Integer getRecId() {
		return recId;
	}
	public String getRecUploadTime() {
		return recUploadTime;
	}
	public Integer getsId() {
		return sId;
	}
	public String getsName() {
		return sName;
	}
	public String getsStoryCover() {
		return sStoryCover;
	}
	
	public Integer getuId() {
		return uId;
	}
	public String getuNickName() {
		return uNickName;
	}
	public void setAlbId(Integer albId) {
		this.albId = albId;
	}
	public void setAlbName(String albName) {
		this.albName = albName;
	}
	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public void setRecUploadTime(String recUploadTime) {
		this.recUploadTime = recUploadTime;
	}
	public void setsId(Integer sId) {
		this.sId = sId;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}
	
	public void setuId(Integer uId) {
		this.uId = uId;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	

}
