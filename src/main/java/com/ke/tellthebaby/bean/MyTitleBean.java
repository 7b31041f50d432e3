/*
 * Describes one title entry (id, name, description, image path and a ttReq value, plus isok)
 * through plain accessors.
 */
package com.ke.tellthebaby.bean;

public class MyTitleBean {
	  /**
	   * isok is a String rather than a boolean. ttId and ttReq are Integers that stay null until
	   * set, so each must be checked before use.
	   */
	  private String isok;
	  private String ttDesc;
	  private Integer ttId;
	  private String ttImgPath;
	  private String ttName;
	  private Integer ttReq;
	

	public String getIsok() {
		return isok;
	}
	public String getTtDesc() {
		return ttDesc;
	}
	public Integer getTtId() {
		return ttId;
	}
	public String getTtImgPath() {
		return ttImgPath;
	}
	public String getTtName() {
		return ttName;
	}
	public Integer getTtReq() {
		return ttReq;
	}
	public void setIsok(String isok) {
		this.isok = isok;
	}
	public void setTtDesc(String ttDesc) {
		this.ttDesc = ttDesc;
	}
	public void setTtId(Integer ttId) {
		this.ttId = ttId;
	}
	public void setTtImgPath(String ttImgPath) {
		this.ttImgPath = ttImgPath;
	}
	public void setTtName(String ttName) {
		this.ttName = ttName;
	}
	public void setTtReq(Integer ttReq) {
		this.ttReq = ttReq;
	}
	  

}
