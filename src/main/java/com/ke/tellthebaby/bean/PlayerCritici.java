/*
 * Holds one comment together with its writer, its target and author markers, and every getter and
 * setter passes a field through unchanged. The writer's uId and the target's touId are both kept,
 * so one record can describe a reply to another user.
 */
package com.ke.tellthebaby.bean;

public class PlayerCritici {

	private Integer cId;//评论id
	private Integer uId;
	private String uHeadImageUrl;//评论者的头像
	private String uNickName;//评论者的昵称
	private String cTime;//评论时间
	private String cInfo;//评论内容
	private Integer touId;//被评论者的id
	private String touName;//被评论者的昵称
	/**
	 * The author markers are Integer, not boolean, so they may also be null when a source leaves
	 * them unset.
	 */
	private Integer isAuthor;//评论者是否为作者
	private Integer author;//被评论者是否为作者
	/**
	 * newCommentCount is a nullable Integer, so callers must check it for null before using it as
	 * a number.
	 */
	private Integer newCommentCount;
	
	
	
	public Integer getAuthor() {
		return author;
	}
	public Integer getIsAuthor() {
		return isAuthor;
	}
	public Integer getNewCommentCount() {
		return newCommentCount;
	}
	public Integer getTouId() {
		return touId;
	}
	public String getTouName() {
		return touName;
	}
	public void setAuthor(Integer author) {
		this.author = author;
	}
	public void setIsAuthor(Integer isAuthor) {
		this.isAuthor = isAuthor;
	}
	public void setNewCommentCount(Integer newCommentCount) {
		this.newCommentCount = newCommentCount;
	}
	public void setTouId(Integer touId) {
		this.touId = touId;
	}
	public void setTouName(String touName) {
		this.touName = touName;
	}
	/**
	 * The lowercase c and u after get keep property names such as cId equal to the field names
	 * under java.beans rules.
	 */
	public Integer getcId() {
		return cId;
	}
	public String getcInfo() {
		return cInfo;
	}
	public String getcTime() {
		return cTime;
	}
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}

	public Integer getuId() {
		return uId;
	}
	public String getuNickName() {
		return uNickName;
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
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	public void setuId(Integer uId) {
		this.uId = uId;
	}

	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	

}
