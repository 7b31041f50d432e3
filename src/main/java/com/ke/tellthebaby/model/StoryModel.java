package com.ke.tellthebaby.model;

/**
 * The id field is spelled stotyId, and its getter and setter follow that spelling, so the bean
 * property is stotyId; renaming it renames the property.
 */
public class StoryModel {
	private int stotyId;
	private String storyName;
	private String storyPresses;
	private String storyType;
	private String storyImgUrl;
	private String storyIntro;
	private String storyContent;
	private String storyBigImgUrl;
	/**
	 * storyRecId is an int, so an unset value reads 0, not null.
	 */
	private int storyRecId;
	private String storyTime;
	
	public String getStoryBigImgUrl() {
		return storyBigImgUrl;
	}
	public String getStoryContent() {
		return storyContent;
	}
	public String getStoryImgUrl() {
		return storyImgUrl;
	}
	public String getStoryIntro() {
		return storyIntro;
	}
	public String getStoryName() {
		return storyName;
	}
	public String getStoryPresses() {
		return storyPresses;
	}
	public int getStoryRecId() {
		return storyRecId;
	}
	public String getStoryTime() {
		return storyTime;
	}
	public String getStoryType() {
		return storyType;
	}
	public int getStotyId() {
		return stotyId;
	}
	public void setStoryBigImgUrl(String storyBigImgUrl) {
		this.storyBigImgUrl = storyBigImgUrl;
	}
	public void setStoryContent(String storyContent) {
		this.storyContent = storyContent;
	}
	public void setStoryImgUrl(String storyImgUrl) {
		this.storyImgUrl = storyImgUrl;
	}
	public void setStoryIntro(String storyIntro) {
		this.storyIntro = storyIntro;
	}
	public void setStoryName(String storyName) {
		this.storyName = storyName;
	}
	public void setStoryPresses(String storyPresses) {
		this.storyPresses = storyPresses;
	}
	public void setStoryRecId(int storyRecId) {
		this.storyRecId = storyRecId;
	}
	public void setStoryTime(String storyTime) {
		this.storyTime = storyTime;
	}
	public void setStoryType(String storyType) {
		this.storyType = storyType;
	}
	public void setStotyId(int stotyId) {
		this.stotyId = stotyId;
	}
	
	
}
