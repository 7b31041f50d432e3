/*
 * Holds one story, an ad style string and a list of AdvertModel entries. A StoryModel is filled
 * either by initStory from a JSON object or by the static fromView from a StoryViewBean. Both
 * write the same ten story fields, and neither touches adType or adverts, which only change
 * through setAdType and addAdvert.
 */
package com.ke.tellthebaby.model;

import com.ke.tellthebaby.bean.StoryViewBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoryModel {
	/**
	 * initStory fills this from the JSON key storyId and fromView from getsId; it is 0 when that
	 * value is absent or null.
	 */
	private int stotyId;
	private String storyName;
	private String storyPresses;
	private String storyType;
	private String storyImgUrl;
	private String storyIntro;
	private String storyContent;
	private String storyBigImgUrl;
	private int storyRecId;
	private String storyTime;
	private String adType;// 行上广告的样式
	/**
	 * Created empty with the object and never replaced, so getAdverts returns the same live list
	 * that addAdvert appends to, and a change made through either one is seen by both.
	 */
	private List<AdvertModel> adverts = new ArrayList<AdvertModel>();
	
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
	
	
	public String getAdType() {
		return adType;
	}
	public void setAdType(String adType) {
		this.adType = adType;
	}
	public List<AdvertModel> getAdverts() {
		return adverts;
	}
	/**
	 * Appends in call order and, like ArrayList, accepts duplicates and null.
	 */
	public void addAdvert(AdvertModel advert) {
		adverts.add(advert);
	}
	/**
	 * Reads a story of the old home pages; the keys are the property names, the id is storyId.
	 */
	public void initStory(JSONObject object) {
		// optInt turns a numeric string into a number, so {"storyId":"12"} gives 12, and it gives
		// 0 when the key is missing or not numeric. optString returns the text "null" for a JSON
		// null value and never returns a Java null.
		stotyId = object.optInt("storyId");
		storyName = object.optString("storyName");
		storyPresses = object.optString("storyPresses");
		storyType = object.optString("storyType");
		storyImgUrl = object.optString("storyImgUrl");
		storyIntro = object.optString("storyIntro");
		storyContent = object.optString("storyContent");
		storyBigImgUrl = object.optString("storyBigImgUrl");
		// Read from its own key storyRecId, separate from storyId, with the same fallback to 0.
		storyRecId = object.optInt("storyRecId");
		storyTime = object.optString("storyTime");
	}
	
	/**
	 * A story as the newer StoryViewBean reply gives it.
	 */
	public static StoryModel fromView(StoryViewBean view) {
		StoryModel story = new StoryModel();
		// Only the two boxed ids need null checks, which map null to 0, because the int fields
		// cannot hold null; the String fields copy nulls through unchanged.
		story.stotyId = view.getsId() == null ? 0 : view.getsId();
		story.storyName = view.getsName();
		// The bean's names differ from the fields: the click count goes to storyPresses and
		// getStName to storyType.
		story.storyPresses = view.getClickCount();
		story.storyType = view.getStName();
		story.storyImgUrl = view.getsStoryCover();
		story.storyIntro = view.getsSummary();
		// storyContent takes the subtitles and storyBigImgUrl takes getsStoryImgs, unlike
		// initStory, which reads keys named after the fields.
		story.storyContent = view.getsStorySubtitles();
		story.storyBigImgUrl = view.getsStoryImgs();
		story.storyRecId = view.getRecId() == null ? 0 : view.getRecId();
		story.storyTime = view.getsReleaseTime();
		// adType stays null and adverts stays an empty list on the returned story.
		return story;
	}
	
}
