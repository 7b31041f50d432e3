/*
 * Carries one comment row for a personal-centre comment listing, combining the comment with the
 * commenting user, the story it belongs to, an audio path and the user it answers. Instances are
 * built with the no-argument constructor, filled through setters and read back through getters. No
 * field is derived or checked, and every field is a reference type, so each stays null until set.
 */
package com.ke.tellthebaby.bean;

/**
 * 评论概览，用于个人中心评论查询
 */
public class CommentQueryViewBean {
	private Integer recId; // 故事id
	private Integer cId; // 评论id
	private String cInfo; // 评论内容
	private String cTime; // 评论时间
	private String uNickName; // 用户昵称
	private String uHeadImageUrl; // 用户头像
	private String sName; // 故事名称
	private String sStoryCover; // 故事封面
	/**
	 * touId and touName together identify the user being answered. They are separate from the
	 * commenter fields above, and nothing here keeps the two groups in step.
	 */
	private Integer touId;// 被评论者id
	private String audPath; // 音频路径
	private String touName; // 被评论者昵称

	public CommentQueryViewBean() {
		super();
	}

	public String getAudPath() {
		return audPath;
	}

	public Integer getRecId() {
		return recId;
	}

	public Integer getTouId() {
		return touId;
	}

	public String getTouName() {
		return touName;
	}

	public Integer getcId() {
		return cId;
	}

	public String getcInfo() {
		return cInfo;
	}

	public String getcTime() {
		return cTime;
	}

	public String getsName() {
		return sName;
	}

	public String getsStoryCover() {
		return sStoryCover;
	}

	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}

	public String getuNickName() {
		return uNickName;
	}

	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}

	public void setRecId(Integer recId) {
		this.recId = recId;
	}

	public void setTouId(Integer touId) {
		this.touId = touId;
	}

	public void setTouName(String touName) {
		this.touName = touName;
	}

	public void setcId(Integer cId) {
		this.cId = cId;
	}

	public void setcInfo(String cInfo) {
		this.cInfo = cInfo;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}

	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}

	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}

	/**
	 * The text includes only recId, cInfo, cTime, uNickName, uHeadImageUrl, sName and sStoryCover.
	 * cId, touId, touName and audPath never appear in logged output.
	 */
	@Override
	public String toString() {
		return "CommentQueryViewBean [recId=" + recId + ", cInfo=" + cInfo
				+ ", cTime=" + cTime + ", uNickName=" + uNickName
				+ ", uHeadImageUrl=" + uHeadImageUrl + ", sName=" + sName
				+ ", sStoryCover=" + sStoryCover + "]";
	}

}
