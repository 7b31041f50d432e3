/*
 * Data holder for a point card, with name, summary, two image URLs, timing fields, a count held
 * and the points needed. It only stores and returns these values.
 */
package com.ke.tellthebaby.bean;

/**
 * 
 * 集点卡
 * 
 *
 */
public class CardBean {
	private Integer pcId;
	private String pcName;
	private String pcSummary;
	private String pcHreviewImgUrl;
	private String pcHeadImgUrl;
	/**
	 * Both values are Integers with no unit or range encoded here, and nothing in the bean checks
	 * or interprets them.
	 */
	private Integer pcEffectTime;
	private Integer pcValid;
	/**
	 * haveCount and pcNeedPoint are independent, nullable fields. Nothing here compares them, so
	 * any check of whether enough points are held must happen in the caller.
	 */
	private Integer haveCount;
	private Integer pcNeedPoint;
	
	public Integer getHaveCount() {
		return haveCount;
	}
	public Integer getPcEffectTime() {
		return pcEffectTime;
	}
	public String getPcHeadImgUrl() {
		return pcHeadImgUrl;
	}
	public String getPcHreviewImgUrl() {
		return pcHreviewImgUrl;
	}
	public Integer getPcId() {
		return pcId;
	}
	public String getPcName() {
		return pcName;
	}
	public Integer getPcNeedPoint() {
		return pcNeedPoint;
	}
	public String getPcSummary() {
		return pcSummary;
	}
	public Integer getPcValid() {
		return pcValid;
	}
	public void setHaveCount(Integer haveCount) {
		this.haveCount = haveCount;
	}
	public void setPcEffectTime(Integer pcEffectTime) {
		this.pcEffectTime = pcEffectTime;
	}
	public void setPcHeadImgUrl(String pcHeadImgUrl) {
		this.pcHeadImgUrl = pcHeadImgUrl;
	}
	public void setPcHreviewImgUrl(String pcHreviewImgUrl) {
		this.pcHreviewImgUrl = pcHreviewImgUrl;
	}
	public void setPcId(Integer pcId) {
		this.pcId = pcId;
	}
	public void setPcName(String pcName) {
		this.pcName = pcName;
	}
	public void setPcNeedPoint(Integer pcNeedPoint) {
		this.pcNeedPoint = pcNeedPoint;
	}
	public void setPcSummary(String pcSummary) {
		this.pcSummary = pcSummary;
	}
	public void setPcValid(Integer pcValid) {
		this.pcValid = pcValid;
	}
}
