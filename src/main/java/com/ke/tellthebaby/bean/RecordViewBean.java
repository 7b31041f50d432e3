/*
 * Collects a recording's ids, counts, times and paths together with its story's texts and its
 * user's profile fields, for transfer between layers. Getters return fields as stored and setters
 * overwrite them. No value is derived here, so counts and times must already be filled in by
 * whoever builds the object.
 */
package com.ke.tellthebaby.bean;

public class RecordViewBean {
	/**
	 * The three ids are nullable Integer, so an unset id reads null rather than 0.
	 */
	private Integer uId;
	private Integer recId;
	private Integer sId;
	/**
	 * playedCount and attCount are Strings, while praCount below is an Integer, so summing or
	 * comparing them needs parsing first.
	 */
	private String  playedCount;
	/**
	 * The upload, creation and time-node values are text, so their format is whatever the caller
	 * supplied.
	 */
	private String  recUploadTime;
	private String  audPath;
	private String sSummary;
	private String uNickName;
	private String sName;
	private String sStoryImgs;
	private String sStoryCover;
	private String uHeadImg;
	private String stName;
	private String sStorySubtitles;
	private String attCount;
	private String uSex;
	private String agName;
	private String recCreatTime;
	/**
	 * praCount stays null until it is set, so unboxing it before then throws a
	 * NullPointerException.
	 */
	private Integer praCount;
	private String recTimeNode;
	private String author;// 作者
	/**
	 * As a primitive int, duration reads 0 when never set, and a caller cannot tell that apart
	 * from a real zero length.
	 */
	private int duration;// 时长
	
	public String getAgName() {
		return agName;
	}
	public String getAttCount() {
		return attCount;
	}
	public String getAudPath() {
		return audPath;
	}
	public String getPlayedCount() {
		return playedCount;
	}
	public Integer getPraCount() {
		return praCount;
	}
	public String getRecCreatTime() {
		return recCreatTime;
	}
	public Integer getRecId() {
		return recId;
	}
	public String getRecTimeNode() {
		return recTimeNode;
	}
	public String getRecUploadTime() {
		return recUploadTime;
	}
	public String getStName() {
		return stName;
	}
	/**
	 * The lowercase s and u after get keep property names such as sId and uHeadImg equal to their
	 * fields under java.beans rules.
	 */
	public Integer getsId() {
		return sId;
	}
	public String getsName() {
		return sName;
	}
	public String getsStoryCover() {
		return sStoryCover;
	}
	public String getsStoryImgs() {
		return sStoryImgs;
	}
	public String getsStorySubtitles() {
		return sStorySubtitles;
	}
	public String getsSummary() {
		return sSummary;
	}
	public String getuHeadImg() {
		return uHeadImg;
	}
	public Integer getuId() {
		return uId;
	}
	public String getuNickName() {
		return uNickName;
	}
	public String getuSex() {
		return uSex;
	}
	public void setAgName(String agName) {
		this.agName = agName;
	}
	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}
	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}
	public void setPlayedCount(String playedCount) {
		this.playedCount = playedCount;
	}
	public void setPraCount(Integer praCount) {
		this.praCount = praCount;
	}
	public void setRecCreatTime(String recCreatTime) {
		this.recCreatTime = recCreatTime;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public void setRecTimeNode(String recTimeNode) {
		this.recTimeNode = recTimeNode;
	}
	public void setRecUploadTime(String recUploadTime) {
		this.recUploadTime = recUploadTime;
	}
	public void setStName(String stName) {
		this.stName = stName;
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
	public void setsStoryImgs(String sStoryImgs) {
		this.sStoryImgs = sStoryImgs;
	}
	public void setsStorySubtitles(String sStorySubtitles) {
		this.sStorySubtitles = sStorySubtitles;
	}
	public void setsSummary(String sSummary) {
		this.sSummary = sSummary;
	}
	public void setuHeadImg(String uHeadImg) {
		this.uHeadImg = uHeadImg;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	public void setuSex(String uSex) {
		this.uSex = uSex;
	}
	
	/**
	 * Here author is a String, unlike the Integer author markers kept with comments.
	 */
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
}
