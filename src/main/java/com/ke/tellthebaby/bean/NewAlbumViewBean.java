/*
 * Carries an album's id, image path, name and story count through plain accessors.
 */
package com.ke.tellthebaby.bean;

public class NewAlbumViewBean {
	/**
	 * albId is a boxed Integer that stays null until set, while storyCount is a primitive int that
	 * defaults to 0.
	 */
	private Integer albId;
	private String albImgPath;
	
	private String albName;
	private int storyCount;
	
	public void setStoryCount(int storyCount) {
		this.storyCount = storyCount;
	}
	public Integer getAlbId() {
		return albId;
	}
	public String getAlbImgPath() {
		return albImgPath;
	}
	public String getAlbName() {
		return albName;
	}
	public int getStoryCount() {
		return storyCount;
	}
	public void setAlbId(Integer albId) {
		this.albId = albId;
	}
	public void setAlbImgPath(String albImgPath) {
		this.albImgPath = albImgPath;
	}
	public void setAlbName(String albName) {
		this.albName = albName;
	}
	
	
}
