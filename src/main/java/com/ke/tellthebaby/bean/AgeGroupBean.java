/*
 * Holds an age group's id and name; the id is a boxed Integer, so it stays null until set.
 */
package com.ke.tellthebaby.bean;

public class AgeGroupBean {
	private Integer agId;
	private String agName;
	
	public Integer getAgId() {
		return agId;
	}
	public String getAgName() {
		return agName;
	}
	public void setAgId(Integer agId) {
		this.agId = agId;
	}
	public void setAgName(String agName) {
		this.agName = agName;
	}
}
