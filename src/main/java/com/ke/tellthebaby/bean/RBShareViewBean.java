/*
 * Holds four String values that link an openId and an rbId to an rbsId and an rbsTime. Because the
 * time is a String, ordering by it depends on its text format, which this class does not check.
 */
package com.ke.tellthebaby.bean;

public class RBShareViewBean {
    private String openId;
    private String rbId;
    private String rbsId;
    private String rbsTime;
	public String getOpenId() {
		return openId;
	}
	public String getRbId() {
		return rbId;
	}
	public String getRbsId() {
		return rbsId;
	}
	public String getRbsTime() {
		return rbsTime;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setRbId(String rbId) {
		this.rbId = rbId;
	}
	public void setRbsId(String rbsId) {
		this.rbsId = rbsId;
	}
	public void setRbsTime(String rbsTime) {
		this.rbsTime = rbsTime;
	}
}
