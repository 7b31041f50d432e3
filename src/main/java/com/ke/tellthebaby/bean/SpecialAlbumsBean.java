/*
 * Carries an album id, name and image path. The id is a nullable Integer, and each accessor passes
 * its field through unchanged with no checks.
 */
package com.ke.tellthebaby.bean;

public class SpecialAlbumsBean  {
	private Integer albId;
	private String albName;
	private String albImgPath;
	public Integer getAlbId() {
		return albId;
	}
	public String getAlbImgPath() {
		return albImgPath;
	}
	public String getAlbName() {
		return albName;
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
