/*
 * Carries an audio item's url, cover, name, id and remark, all as Strings.
 */
package com.ke.tellthebaby.bean;

public class PlayerAttribute {
    /**
     * The fields are public, so callers can read or write them directly and skip the accessors
     * below. Both routes share the same storage.
     */
    public String recUrl;
    public String recCover;
    public String recName;
    public String recId;
    public String recRemark;//获取音频Bean
	public String getRecCover() {
		return recCover;
	}
	public String getRecId() {
		return recId;
	}
	public String getRecName() {
		return recName;
	}
	public String getRecRemark() {
		return recRemark;
	}
	public String getRecUrl() {
		return recUrl;
	}
	public void setRecCover(String recCover) {
		this.recCover = recCover;
	}
	public void setRecId(String recId) {
		this.recId = recId;
	}
	public void setRecName(String recName) {
		this.recName = recName;
	}
	public void setRecRemark(String recRemark) {
		this.recRemark = recRemark;
	}
	public void setRecUrl(String recUrl) {
		this.recUrl = recUrl;
	}
    
}
