/*
 * Describes one story category by its Integer id, display name and a free-text info string, each
 * read and written through a plain get/set pair.
 */
package com.ke.tellthebaby.bean;

public class StoryTypeBean {
	private Integer stId; 
	private String stName;
	private String stInfo;
	
	public Integer getStId() {
		return stId;
	}
	public String getStInfo() {
		return stInfo;
	}
	public String getStName() {
		return stName;
	}
	public void setStId(Integer stId) {
		this.stId = stId;
	}
	public void setStInfo(String stInfo) {
		this.stInfo = stInfo;
	}
	public void setStName(String stName) {
		this.stName = stName;
	}
	
	
}
