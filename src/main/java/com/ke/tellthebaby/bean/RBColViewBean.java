/*
 * Pairs rbId with openId. Both are Strings, so these ids are compared as text rather than as
 * numbers.
 */
package com.ke.tellthebaby.bean;

public class RBColViewBean {
    private String rbId;
    private String openId;
	public String getOpenId() {
		return openId;
	}
	public String getRbId() {
		return rbId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setRbId(String rbId) {
		this.rbId = rbId;
	}
}
