/*
 * Holds one article-style record for a user id: title, content, cover, status, type and two time
 * strings, all kept as given through plain accessors.
 */
package com.ke.tellthebaby.bean;

public class MessageCommentBean {

	/**
	 * The int fields uId, nsImageCoverPath, nsStatus and nsType default to 0, so an unset value
	 * cannot be told apart from a real 0.
	 */
	private int uId;
	private String nsName;// 标题
	private String nsContent;// 内容
	/**
	 * Both time fields are plain Strings, and no format is parsed or checked here.
	 */
	private String nsCreateTime;// 创建时间
	private int nsImageCoverPath; // 文章的图片
	private int nsStatus; // 文章的状态
	private String nsStatusTime;// 文章状态改变的时间
	private int nsType;// 文章种类

	public String getNsContent() {
		return nsContent;
	}

	public String getNsCreateTime() {
		return nsCreateTime;
	}

	public int getNsImageCoverPath() {
		return nsImageCoverPath;
	}

	public String getNsName() {
		return nsName;
	}

	public int getNsStatus() {
		return nsStatus;
	}

	public String getNsStatusTime() {
		return nsStatusTime;
	}

	public int getNsType() {
		return nsType;
	}

	public int getuId() {
		return uId;
	}

	public void setNsContent(String nsContent) {
		this.nsContent = nsContent;
	}

	public void setNsCreateTime(String nsCreateTime) {
		this.nsCreateTime = nsCreateTime;
	}

	public void setNsImageCoverPath(int nsImageCoverPath) {
		this.nsImageCoverPath = nsImageCoverPath;
	}

	public void setNsName(String nsName) {
		this.nsName = nsName;
	}

	public void setNsStatus(int nsStatus) {
		this.nsStatus = nsStatus;
	}

	public void setNsStatusTime(String nsStatusTime) {
		this.nsStatusTime = nsStatusTime;
	}

	public void setNsType(int nsType) {
		this.nsType = nsType;
	}

	public void setuId(int uId) {
		this.uId = uId;
	}

}
