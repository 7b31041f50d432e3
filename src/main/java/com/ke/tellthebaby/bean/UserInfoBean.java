/*
 * Extends the user profile with counts: followers, comments, friends' stories, follows,
 * recordings, favourites and shares. Most counts are Integer and stay null when unset, while
 * commentCount and friendsRecCount are Strings, so a caller adding them together must convert
 * those two first.
 */
package com.ke.tellthebaby.bean;

public class UserInfoBean extends UserBean{
	/**
	 * Per the notes, attCount counts the users who follow this one, while myAttCount below counts
	 * the users this one follows.
	 */
	private Integer attCount;//被关注数
	private String commentCount;//评论数
	private String friendsRecCount;//好友故事数
	private Integer myAttCount;//关注数
	private Integer myRecCount;//录音数
	private Integer myStoryColCount;//收藏数
	private Integer myStoryShareCount;//分享数
	
	public Integer getAttCount() {
		return attCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getFriendsRecCount() {
		return friendsRecCount;
	}

	
	public Integer getMyAttCount() {
		return myAttCount;
	}

	public Integer getMyRecCount() {
		return myRecCount;
	}

	public Integer getMyStoryColCount() {
		return myStoryColCount;
	}

	public Integer getMyStoryShareCount() {
		return myStoryShareCount;
	}

	public void setAttCount(Integer attCount) {
		this.attCount = attCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setFriendsRecCount(String friendsRecCount) {
		this.friendsRecCount = friendsRecCount;
	}

	
	public void setMyAttCount(Integer myAttCount) {
		this.myAttCount = myAttCount;
	}

	public void setMyRecCount(Integer myRecCount) {
		this.myRecCount = myRecCount;
	}

	public void setMyStoryColCount(Integer myStoryColCount) {
		this.myStoryColCount = myStoryColCount;
	}

	public void setMyStoryShareCount(Integer myStoryShareCount) {
		this.myStoryShareCount = myStoryShareCount;
	}
}
