/*
 * Records one points entry (content text, a time string and a uPoint amount) through plain
 * accessors. uPoint is an Integer, so it is null until set.
 */
package com.ke.tellthebaby.bean;

public class ObtainBean {
	   private String pointContent;
	   private String pointTime;
	   private Integer uPoint;
	public String getPointContent() {
		return pointContent;
	}
	public String getPointTime() {
		return pointTime;
	}
	public Integer getuPoint() {
		return uPoint;
	}
	public void setPointContent(String pointContent) {
		this.pointContent = pointContent;
	}
	public void setPointTime(String pointTime) {
		this.pointTime = pointTime;
	}
	public void setuPoint(Integer uPoint) {
		this.uPoint = uPoint;
	}
	   
	   
	   
}
