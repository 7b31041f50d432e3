/*
 * Pairs uId with uAttId for one follow relation; both are Integer and stay null until set.
 */
package com.ke.tellthebaby.bean;

/**
 * 用户关注视图实体
 */

public class UserAttViewBean {

	private Integer uId;
	private Integer uAttId;

	public Integer getuAttId() {
		return uAttId;
	}

	public Integer getuId() {
		return uId;
	}

	public void setuAttId(Integer uAttId) {
		this.uAttId = uAttId;
	}

	public void setuId(Integer uId) {
		this.uId = uId;
	}
}
