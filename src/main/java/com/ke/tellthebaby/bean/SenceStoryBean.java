/*
 * Holds an id, a name and an image path for one item. The id is a nullable Integer, and the
 * accessors pass values through unchanged.
 */
package com.ke.tellthebaby.bean;

public class SenceStoryBean {
    private Integer ssId;
    private String ssName;
    private String imgPath;
	public String getImgPath() {
		return imgPath;
	}
	public Integer getSsId() {
		return ssId;
	}
	public String getSsName() {
		return ssName;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public void setSsId(Integer ssId) {
		this.ssId = ssId;
	}
	public void setSsName(String ssName) {
		this.ssName = ssName;
	}
    
}
