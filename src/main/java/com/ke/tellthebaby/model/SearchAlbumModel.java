/*
 * Holds two albums in one object, suffix 1 for the first and suffix 2 for the second. Each has an
 * id, a name, a summary and a cover string, but unlike ClassifyAlbumModel there is no story count.
 */
package com.ke.tellthebaby.model;

public class SearchAlbumModel {
	
	/**
	 * Ids are boxed Integers, so they are null until set, and unboxing a null id throws.
	 */
	private Integer albId1;
	private String albName1;
	private String albSummary1;
	private String albRecomCover1;
	
	/**
	 * The second slot is independent of the first and can stay null while the first is filled.
	 */
	private Integer albId2;
	private String albName2;
	private String albSummary2;
	private String albRecomCover2;
	
	
	public Integer getAlbId1() {
		return albId1;
	}
	public Integer getAlbId2() {
		return albId2;
	}
	public String getAlbName1() {
		return albName1;
	}
	public String getAlbName2() {
		return albName2;
	}
	public String getAlbRecomCover1() {
		return albRecomCover1;
	}
	public String getAlbRecomCover2() {
		return albRecomCover2;
	}
	public String getAlbSummary1() {
		return albSummary1;
	}
	public String getAlbSummary2() {
		return albSummary2;
	}
	/**
	 * Setters store values as given, null included.
	 */
	public void setAlbId1(Integer albId1) {
		this.albId1 = albId1;
	}
	public void setAlbId2(Integer albId2) {
		this.albId2 = albId2;
	}
	public void setAlbName1(String albName1) {
		this.albName1 = albName1;
	}
	public void setAlbName2(String albName2) {
		this.albName2 = albName2;
	}
	public void setAlbRecomCover1(String albRecomCover1) {
		this.albRecomCover1 = albRecomCover1;
	}
	public void setAlbRecomCover2(String albRecomCover2) {
		this.albRecomCover2 = albRecomCover2;
	}
	public void setAlbSummary1(String albSummary1) {
		this.albSummary1 = albSummary1;
	}
	public void setAlbSummary2(String albSummary2) {
		this.albSummary2 = albSummary2;
	}
	
	
	
}
