/*
 * Describes one story through plain accessors that store values unchanged: its album name, story
 * count, id, name, cover and summary.
 */
package com.ke.tellthebaby.bean;

public class NewStoryViewBean {

	private String albName;
	/**
	 * storyCount is a String here, while NewAlbumViewBean holds its storyCount as an int, so
	 * values cannot be copied between them without conversion.
	 */
	private String storyCount;
	private Integer sId;
	private String sName;
	private String sStoryCover;
	private String sSummary;

	public String getAlbName() {
		return albName;
	}

	public String getStoryCount() {
		return storyCount;
	}

	public Integer getsId() {
		return sId;
	}

	public String getsName() {
		return sName;
	}

	public String getsStoryCover() {
		return sStoryCover;
	}

	public String getsSummary() {
		return sSummary;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
	}

	public void setStoryCount(String storyCount) {
		this.storyCount = storyCount;
	}

	public void setsId(Integer sId) {
		this.sId = sId;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}

	public void setsSummary(String sSummary) {
		this.sSummary = sSummary;
	}

}
