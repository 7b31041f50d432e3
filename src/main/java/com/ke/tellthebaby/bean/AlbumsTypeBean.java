/*
 * Data holder for one album category: its id, name, image path and summary, with plain accessors.
 */
package com.ke.tellthebaby.bean;

/**
 * 专辑种类
 * 
 * 
 */
public class AlbumsTypeBean {
	/**
	 * Every field is a boxed type or a String, so each one is null until its setter runs.
	 */
	private Integer albtId;
	private String albtName;
	private String albtImgPath;
	private String albtSummary;

	public Integer getAlbtId() {
		return albtId;
	}

	public String getAlbtImgPath() {
		return albtImgPath;
	}

	public String getAlbtName() {
		return albtName;
	}

	public String getAlbtSummary() {
		return albtSummary;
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

	public void setAlbtSummary(String albtSummary) {
		this.albtSummary = albtSummary;
	}

}
