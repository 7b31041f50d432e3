/*
 * Pairs a user's Integer id with that user's avatar location; both fields start as null.
 */
package com.ke.tellthebaby.bean;

public class FriendsRecomBean {
	private  Integer uId;
	private String  uHeadImageUrl;
	




	public Integer getuId() {
		return uId;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	
}
