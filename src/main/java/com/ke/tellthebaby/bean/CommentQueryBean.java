/*
 * Carries a head image URL, a count and a start and end time string for a comment query.
 */
package com.ke.tellthebaby.bean;

public class CommentQueryBean {
	private String uHeadImageUrl;
	/**
	 * cqCount is a primitive int that is 0 until set. Nothing checks the order of the two time
	 * strings.
	 */
	private int cqCount;
	private String startTime;
	private String endTime;

	public int getCqCount() {
		return cqCount;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}

	public void setCqCount(int cqCount) {
		this.cqCount = cqCount;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}

}
