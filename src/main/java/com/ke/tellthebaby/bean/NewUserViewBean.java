/*
 * Gives a short user view (a numeric id, head image URL and nickname) through plain accessors. uId
 * defaults to 0 when unset.
 */
package com.ke.tellthebaby.bean;

public class NewUserViewBean {
	
	private int uId;
	private String uHeadImageUrl;
	private String uNickName;
	public int getuId() {
		return uId;
	}
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}
	public String getuNickName() {
		return uNickName;
	}
	public void setuId(int uId) {
		this.uId = uId;
	}
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	
	
	
}
