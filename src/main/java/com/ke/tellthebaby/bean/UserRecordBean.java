/*
 * Holds one uploaded recording with its context from a query result: the recording, user and story
 * ids, creation and upload times, audio path, praise, comment and favourite counts, praise and
 * favourite flags, the uploader's nickname, head image and sex, and the story's title, type,
 * summary, cover, pages, subtitles, play count, album, age group and time node. Fields are private
 * and each accessor only reads or assigns one, so nothing is derived or validated here.
 */
package com.ke.tellthebaby.bean;

/**
 * 用于接收查询用户上传的录音及相关信息返回的json
 */
public class UserRecordBean {
	private Integer recId;// 录音id
	private Integer uId;// 用户id
	private Integer sId;// 故事id
	/**
	 * Both times are text and are never parsed here, so their format is whatever the source
	 * supplied.
	 */
	private String recCreatTime;// 录音制作时间
	private String recUploadTime;// 录音上传到服务器的时间
	private String audPath;// 音频地址
	/**
	 * The counts are Integer, so an unset count reads as null rather than 0 and needs a null check
	 * before arithmetic.
	 */
	private Integer praCount;// 点赞数
	private Integer commCount;// 评论数
	private Integer colCount;// 收藏数
	/**
	 * Both flags use 0 and 1 as described; being Integer, they also stay null until set, a third
	 * state callers must handle.
	 */
	private Integer isPraise;// 是否点赞 0：未点赞 1：已点赞
	private Integer isCol;// 是否收藏 0：未收藏 1：已收藏
	private String uNickName;// 用户昵称
	/**
	 * Named uHeadImg here but uHeadImageUrl in UserBean and TagsBean, so copying between them must
	 * map this field by hand.
	 */
	private String uHeadImg;// 用户头像
	private String uSex;// 用户性别
	private String sName;// 故事标题
	private String stName;// 故事类型
	private String sSummary;// 故事简介
	private String sStoryCover;// 故事封面
	/**
	 * One string carries every page path, which callers split themselves.
	 */
	private String sStoryImgs;// 故事页面集合
	private String sStorySubtitles;//故事字幕
	/**
	 * Text, unlike the Integer counts above, so comparing it with them needs a parse.
	 */
	private String playedCount;//播放量
	private String albName;//专辑名
	private String agName;//年龄段
	/**
	 * Kept as free text with no format enforced here.
	 */
	private String recTimeNode;//录音时间节点


	public Integer getColCount() {
		return colCount;
	}

	public Integer getCommCount() {
		return commCount;
	}

	public Integer getIsCol() {
		return isCol;
	}

	public Integer getIsPraise() {
		return isPraise;
	}

	public String getAgName() {
		return agName;
	}

	public String getAlbName() {
		return albName;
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

	public void setColCount(Integer colCount) {
		this.colCount = colCount;
	}

	public void setCommCount(Integer commCount) {
		this.commCount = commCount;
	}

	public void setIsCol(Integer isCol) {
		this.isCol = isCol;
	}

	public void setIsPraise(Integer isPraise) {
		this.isPraise = isPraise;
	}

	public void setAgName(String agName) {
		this.agName = agName;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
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

}
