/*
 * Collects one recent recording with its album, story and uploader details. Most fields are public
 * and mirrored by plain getters and setters, while audPath is private and reachable only through
 * getAudPath and setAudPath.
 */
package com.ke.tellthebaby.bean;

public class NewestBean {
	  /**
	   * Public fields can be assigned directly, skipping the setters. The setters only assign, so
	   * the resulting state is the same either way.
	   */
	  public   int albId;
	  public  String albName;
	  private  String audPath;
	  
	  /**
	   * The int fields (ids, counts and uBabySex) read 0 when never set, so 0 cannot be told apart
	   * from a missing value.
	   */
	  public   int comCount;
	  public   int pcId;
	  public   int recId;
	  /**
	   * playedCount is a String while comCount and praCount are ints, so only the latter support
	   * arithmetic without parsing.
	   */
	  public  String  playedCount;
	  public   int praCount;  
	  public   String recUploadTime;
	  public   int sId;
	  public   String sStoryImg;
	  public   int uBabySex;
	  public   String sName;
	  public   String uHeadImageUrl;
	  public  String uNickName;
	
	  /**
	   * uId is a String here, although every other id in this class is an int.
	   */
	  public  String uId;
	  
	public int getAlbId() {
		return albId;
	}
	public String getAlbName() {
		return albName;
	}
	public String getAudPath() {
		return audPath;
	}
	public int getComCount() {
		return comCount;
	}
	public int getPcId() {
		return pcId;
	}
	public String getPlayedCount() {
		return playedCount;
	}
	public int getPraCount() {
		return praCount;
	}
	public int getRecId() {
		return recId;
	}
	public String getRecUploadTime() {
		return recUploadTime;
	}
	public int getsId() {
		return sId;
	}
	public String getsName() {
		return sName;
	}
	public String getsStoryImg() {
		return sStoryImg;
	}
	public int getuBabySex() {
		return uBabySex;
	}
	public String getuHeadImageUrl() {
		return uHeadImageUrl;
	}
	public String getuId() {
		return uId;
	}
	public String getuNickName() {
		return uNickName;
	}
	public void setAlbId(int albId) {
		this.albId = albId;
	}
	public void setAlbName(String albName) {
		this.albName = albName;
	}
	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}
	public void setComCount(int comCount) {
		this.comCount = comCount;
	}
	public void setPcId(int pcId) {
		this.pcId = pcId;
	}
	public void setPlayedCount(String playedCount) {
		this.playedCount = playedCount;
	}
	public void setPraCount(int praCount) {
		this.praCount = praCount;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setRecUploadTime(String recUploadTime) {
		this.recUploadTime = recUploadTime;
	}
	public void setsId(int sId) {
		this.sId = sId;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public void setsStoryImg(String sStoryImg) {
		this.sStoryImg = sStoryImg;
	}
	public void setuBabySex(int uBabySex) {
		this.uBabySex = uBabySex;
	}
	public void setuHeadImageUrl(String uHeadImageUrl) {
		this.uHeadImageUrl = uHeadImageUrl;
	}
	public void setuId(String uId) {
		this.uId = uId;
	}
	public void setuNickName(String uNickName) {
		this.uNickName = uNickName;
	}
	  
	  
	  

}
