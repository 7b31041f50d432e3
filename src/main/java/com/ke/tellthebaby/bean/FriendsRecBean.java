/*
 * Holds one recording as shown in a friends feed: the recording id; the uploading user's id,
 * nickname, avatar, sex and fan count; the story's name, summary and cover; the upload time; and
 * the play count. Ids are Integers, while playedCount, attCount and uSex are Strings, so numeric
 * use of those needs parsing. All fields are private and start as null.
 */
package com.ke.tellthebaby.bean;

public class FriendsRecBean
{
	private Integer recId; // 录制id
	private Integer uId; // 用户id
	private String uNickName;//用户昵称
	private String sSummary; // 故事简介
	private String sName; // 故事名称
	private String sStoryCover; // 故事封面存放路径
	private String recUploadTime; // 上传时间
	private String uHeadImageUrl;//头像路径存放地址
	private String playedCount;//播放次数
	/**
	 * ConcernBean and FansBean hold attCount as an int, but here it is a String, so values moved
	 * between them must be converted.
	 */
	private String attCount;//他的粉丝数
	private String uSex;//用户性别
	
	
	
	public String getuSex() {
		return uSex;
	}
	public void setuSex(String uSex) {
		this.uSex = uSex;
	}
	public String getAttCount() {
		return attCount;
	}
	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}
	public String getPlayedCount() {
		return playedCount;
	}
	public void setPlayedCount(String playedCount) {
		this.playedCount = playedCount;
	}
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	public String getuNickName() {
		return uNickName;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	public Integer getRecId() {
		return recId;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public Integer getuId() {
		return uId;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}
	public String getsSummary() {
		return sSummary;
	}
	public void setsSummary(String sSummary) {
		this.sSummary = sSummary;
	}
	public String getsName() {
		return sName;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public String getsStoryCover() {
		return sStoryCover;
	}
	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}
	public String getRecUploadTime() {
		return recUploadTime;
	}
	public void setRecUploadTime(String recUploadTime) {
		this.recUploadTime = recUploadTime;
	}
}
