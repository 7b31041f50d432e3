/*
 * Carries one story and recording for display: ids, category, statement and warning text, personal
 * tag, subscription count, times, favourite flag, album and age group, click count, writer, cover
 * and page images, subtitles, source, tags and summary. It mirrors StoryBean but keeps its fields
 * private, uses Integer ids that stay null until set, adds sWriter, and holds tags as a
 * List<String> rather than an array. Each accessor only reads or assigns its field, so nothing is
 * derived or checked here.
 */
package com.ke.tellthebaby.bean;

import java.util.List;

/**
 * 故事视图实体
 */
public class StoryViewBean{
	/**
	 * Integer rather than int, so an unset id reads as null, not 0 as in StoryBean.
	 */
	private Integer recId;// 录音id
	private Integer sId;// 故事id
	private String stName;// 类别：‘儿童故事’, 
	
	private String statement;//陈述：
	private String warn;//警告
	
	private String tag;//个人标签
	private String subinfocount;//订阅数
	
	/**
	 * Times stay as text and are never parsed, so their format is whatever the source supplied.
	 */
	private String sReleaseTime;// 发布时间：‘2017-01-01 00：00：00’
	private String sCreatTime;// 故事创作时间：‘2017-01-01 00：00：00’

	/**
	 * A primitive int unlike the Integer ids, so an unset flag reads as 0, meaning not favourited.
	 */
	private int csStatus;// 是否收藏 0:未收藏 1:已收藏

	private String albName;// 专辑名：‘环保类’
	private String agName;// 年龄段：‘2-5岁’

	private String clickCount;// 点击量

	private String sName;// 故事名字：‘三只小猪’,
	private String sWriter;// 作者
	private String sStoryCover;// 故事封面：‘/upload/story/2017-S-100.jpg’
	/**
	 * One string carries every page path, separated by ';'; callers split it themselves.
	 */
	private String sStoryImgs;// 故事页面地址数组：‘/upload/story/2017-S-100/1.jpg’;’/upload/story/2017-S-100/2.jpg’
	private String sStorySubtitles;// 故事字幕
	private String sSource;// 故事来源
	/**
	 * The setter keeps the caller's list itself, so later additions or removals on that list show
	 * through getsTags.
	 */
	private List<String> sTags;// 故事标签
	private String sSummary;// 故事简介

	public String getAgName() {
		return agName;
	}

	public String getAlbName() {
		return albName;
	}

	public String getClickCount() {
		return clickCount;
	}
	public int getCsStatus() {
		return csStatus;
	}

	public Integer getRecId() {
		return recId;
	}

	public String getStName() {
		return stName;
	}

	public String getStatement() {
		return statement;
	}
	
	public String getSubinfocount() {
		return subinfocount;
	}

	public String getsCreatTime() {
		return sCreatTime;
	}
	public Integer getsId() {
		return sId;
	}
	public String getsName() {
		return sName;
	}
	public String getsReleaseTime() {
		return sReleaseTime;
	}
	public String getsSource() {
		return sSource;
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
	
	public List<String> getsTags() {
		return sTags;
	}
	
	public String getsWriter() {
		return sWriter;
	}
	
	public String getTag() {
		return tag;
	}
	
	public String getWarn() {
		return warn;
	}

	public void setAgName(String agName) {
		this.agName = agName;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public void setCsStatus(int csStatus) {
		this.csStatus = csStatus;
	}

	public void setRecId(Integer recId) {
		this.recId = recId;
	}

	public void setStName(String stName) {
		this.stName = stName;
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}
	
	public void setSubinfocount(String subinfocount) {
		this.subinfocount = subinfocount;
	}

	public void setsCreatTime(String sCreatTime) {
		this.sCreatTime = sCreatTime;
	}

	public void setsId(Integer sId) {
		this.sId = sId;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsReleaseTime(String sReleaseTime) {
		this.sReleaseTime = sReleaseTime;
	}

	public void setsSource(String sSource) {
		this.sSource = sSource;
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
	
	public void setsTags(List<String> sTags) {
		this.sTags = sTags;
	}
	
	public void setsWriter(String sWriter) {
		this.sWriter = sWriter;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setWarn(String warn) {
		this.warn = warn;
	}
	
}
