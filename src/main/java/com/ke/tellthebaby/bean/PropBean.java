/*
 * Holds one item's identifiers, numeric settings, texts and image urls, plus a count and a status.
 * All numbers are nullable Integer and all accessors pass values through, so no range checks or
 * unit conversions happen here.
 */
package com.ke.tellthebaby.bean;

public class PropBean {
	private Integer chId;
	private Integer pcId;
	private Integer pcValid;
	/**
	 * pcEffectTime and pcNeedPoint are stored exactly as given; any unit or limit on them is up to
	 * the caller.
	 */
	private Integer pcEffectTime;
	private Integer pcNeedPoint;
	/**
	 * haveCount and chStatus start as null, so a missing value stays distinct from 0 until
	 * something sets it.
	 */
	private Integer haveCount;
	private String pcName;
	private String pcSummary;
	private String pcHeadImgUrl;
	private String pcHreviewImgUrl;
	private Integer chStatus;

	public Integer getChId() {
		return chId;
	}

	public Integer getChStatus() {
		return chStatus;
	}

	public Integer getHaveCount() {
		return haveCount;
	}

	public Integer getPcEffectTime() {
		return pcEffectTime;
	}

	public String getPcHeadImgUrl() {
		return pcHeadImgUrl;
	}

	/**
	 * getPcHreviewImgUrl follows the field's spelling, so the derived property name is
	 * pcHreviewImgUrl.
	 */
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

	public void setChId(Integer chId) {
		this.chId = chId;
	}

	public void setChStatus(Integer chStatus) {
		this.chStatus = chStatus;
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
