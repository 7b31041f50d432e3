/*
 * Holds an id, an image path and a name through plain accessors. albtId is an Integer, so it stays
 * null until set.
 */
package com.ke.tellthebaby.bean;

public class NewStoryTitleBean {
	
	private Integer albtId;
	private String albtImgPath;
	
	private String albtName;
	public Integer getAlbtId() {
		return albtId;
	}
	public String getAlbtImgPath() {
		return albtImgPath;
	}
	public String getAlbtName() {
		return albtName;
	}
	public void setAlbtId(Integer albtId) {
		this.albtId = albtId;
	}
	public void setAlbtImgPath(String albtImgPath) {
		this.albtImgPath = albtImgPath;
	}
	public void setAlbtName(String albtName) {
		this.albtName = albtName;
	}
}
