/*
 * Carries a user id and nickname. The fields are public, so the accessors declared above them can
 * be bypassed.
 */
package com.ke.tellthebaby.bean;

public class OptBean {
	public int getuId() {
		return uId;
	}

	public String getuNickName() {
		return uNickName;
	}

	public void setuId(int uId) {
		this.uId = uId;
	}

	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}

	public int uId;
	public String uNickName;

}
