/*
 * Extends the user profile with display values, namely attention, fan, play and recording counts,
 * a follow count in uGuanzhu and a bubble string, each held as a String with a plain get/set pair.
 */
package com.ke.tellthebaby.bean;

public class UserViewBean extends UserBean{
	/**
	 * getSerialversionuid returns this constant as is.
	 */
	private static final long serialVersionUID = -7643189957595252394L;
	/**
	 * These counts are Strings, unlike the Integer counts in UserInfoBean, so callers treating
	 * them as numbers must parse them.
	 */
	private String attCount;
	private String fansCount;
	private String playedCount;
	private String recCount;
	private String uGuanzhu;// 关注数
	/**
	 * Free text with no format checked here.
	 */
	private String bubble;// 气泡
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAttCount() {
		return attCount;
	}
	public String getFansCount() {
		return fansCount;
	}
	public String getPlayedCount() {
		return playedCount;
	}
	public String getRecCount() {
		return recCount;
	}
	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}
	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}
	public void setPlayedCount(String playedCount) {
		this.playedCount = playedCount;
	}
	public void setRecCount(String recCount) {
		this.recCount = recCount;
	}
	
	public String getuGuanzhu() {
		return uGuanzhu;
	}
	public void setuGuanzhu(String uGuanzhu) {
		this.uGuanzhu = uGuanzhu;
	}
	public String getBubble() {
		return bubble;
	}
	public void setBubble(String bubble) {
		this.bubble = bubble;
	}
	
}
