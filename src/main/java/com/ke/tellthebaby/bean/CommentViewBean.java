/*
 * Holds one comment as shown under a story: the comment id, text and time, plus the commenter's
 * id, nickname and avatar and an author flag. It is a mutable holder with a no-argument
 * constructor, and all its fields are reference types that start as null.
 */
package com.ke.tellthebaby.bean;

/**
 * 评论概览，用于故事评论查询
 */
public class CommentViewBean
{

	private Integer cId; // 评论id
	private String cInfo; // 评论内容
	private String cTime; // 评论时间
	private String uNickName; // 用户昵称
	private String uHeadImageUrl; // 用户头像
	private Integer uId;//用户ID
	/**
	 * Stored as an Integer rather than a boolean, so besides the numeric codes a caller writes it
	 * can also be null when never set.
	 */
	private Integer isAuthor;//是否是作者
	public CommentViewBean()
	{
		super();
	}

	
	public Integer getIsAuthor() {
		return isAuthor;
	}


	public void setIsAuthor(Integer isAuthor) {
		this.isAuthor = isAuthor;
	}


	public Integer getcId()
	{
		return cId;
	}

	public String getcInfo()
	{
		return cInfo;
	}

	public String getcTime()
	{
		return cTime;
	}

	public String getuHeadImageUrl()
	{
		return uHeadImageUrl;
	}

	public Integer getuId()
	{
		return uId;
	}

	public String getuNickName()
	{
		return uNickName;
	}

	public void setcId(Integer cId)
	{
		this.cId = cId;
	}

	public void setcInfo(String cInfo)
	{
		this.cInfo = cInfo;
	}

	public void setcTime(String cTime)
	{
		this.cTime = cTime;
	}

	public void setuHeadImageUrl(String uHeadImageUrl)
	{
		this.uHeadImageUrl = uHeadImageUrl;
	}

	public void setuId(Integer uId)
	{
		this.uId = uId;
	}

	public void setuNickName(String uNickName)
	{
		this.uNickName = uNickName;
	}

}
