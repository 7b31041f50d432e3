/*
 * Bundles a story's ids, name and cover with a user's head image and nickname. Every accessor
 * passes its field through without checks.
 */
package com.ke.tellthebaby.bean;

public class QualityWorkViewBean {
     private Integer sId;
     private Integer recId;
     private String  sName;
     private String  sStoryCover;
     private String  uHeadImg;
     private String  uNickName;
public Integer getRecId() {
	return recId;
}
/**
 * Because get is followed by a lowercase s, java.beans derives the property sId, which matches the
 * field.
 */
public Integer getsId() {
	return sId;
}
public String getsName() {
	return sName;
}
public String getsStoryCover() {
	return sStoryCover;
}
public String getuHeadImg() {
	return uHeadImg;
}
public String getuNickName() {
	return uNickName;
}
public void setRecId(Integer recId) {
	this.recId = recId;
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
public void setuHeadImg(String uHeadImg) {
	this.uHeadImg = uHeadImg;
}
public void setuNickName(String uNickName) {
	this.uNickName = uNickName;
}
     
}
