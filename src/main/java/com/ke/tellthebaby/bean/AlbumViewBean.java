/*
 * View-side album summary holding an id, a name, a summary text and a recommended cover path, with
 * plain accessors and no logic.
 */
package com.ke.tellthebaby.bean;

/**
 * 专辑展示专用Bean
 * 
 *
 */
public class AlbumViewBean {
	/**
	 * The id is a boxed Integer that stays null until setAlbId runs, so unboxing it to int before
	 * then throws.
	 */
	private Integer albId;
	private String albName;
	private String albSummary;
	private String albRecomCover;
	
	public Integer getAlbId() {
		return albId;
	}
	public String getAlbName() {
		return albName;
	}
	public String getAlbRecomCover() {
		return albRecomCover;
	}
	public String getAlbSummary() {
		return albSummary;
	}
	public void setAlbId(Integer albId) {
		this.albId = albId;
	}
	public void setAlbName(String albName) {
		this.albName = albName;
	}
	public void setAlbRecomCover(String albRecomCover) {
		this.albRecomCover = albRecomCover;
	}
	public void setAlbSummary(String albSummary) {
		this.albSummary = albSummary;
	}
}
