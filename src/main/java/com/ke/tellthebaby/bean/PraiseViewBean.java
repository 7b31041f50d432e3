/*
 * Pairs a user id with a nickname. The id is a nullable Integer, and both accessors pass values
 * through unchanged.
 */
package com.ke.tellthebaby.bean;

public class PraiseViewBean {
 private Integer uId;
 private String  uNickName;
public Integer getuId() {
	return uId;
}
public String getuNickName() {
	return uNickName;
}
public void setuId(Integer uId) {
	this.uId = uId;
}
public void setuNickName(String uNickName) {
	this.uNickName = uNickName;
}
 
}
