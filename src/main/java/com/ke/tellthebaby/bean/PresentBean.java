/*
 * Wraps a single public String with a getter and setter, and the field can also be assigned
 * directly.
 */
package com.ke.tellthebaby.bean;

public class PresentBean {

	public String privilegeInfo;//信息

	public String getPrivilegeInfo() {
		return privilegeInfo;
	}

	public void setPrivilegeInfo(String privilegeInfo) {
		this.privilegeInfo = privilegeInfo;
	}
	
}
