/*
 * Pairs a user id with a recording id for one favourite entry; both are Integer, so either stays
 * null until set.
 */
package com.ke.tellthebaby.bean;

/**
 * 我的收藏视图
 */
public class StoryColViewBean {
	private Integer uId;
	private Integer recId;

	public Integer getRecId() {
		return recId;
	}

	public Integer getuId() {
		return uId;
	}

	public void setRecId(Integer recId) {
		this.recId = recId;
	}

	public void setuId(Integer uId) {
		this.uId = uId;
	}
	
	
}
