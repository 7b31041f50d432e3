/*
 * Bundles values that are read together at start-up: a flag and a version number, image and
 * download paths, a server address, and an app message with its display type. All accessors pass
 * fields through unchanged, with no checks or conversions.
 */
package com.ke.tellthebaby.bean;

public class StartBean {
	private Integer startFlag;
	/**
	 * version is an Integer, so comparing it with another number needs a null check before
	 * unboxing.
	 */
	private Integer version;
	private String startImg;
	/**
	 * serverIp and downloadPath are plain Strings; no address or path format is checked here.
	 */
	private String serverIp;
	private Integer news;
	private String downloadPath;
	private String uHeadImgUrl;
	private String appShowInfo;
	/**
	 * Being a primitive, appShowType reads 0 when never set, which is the first case in the
	 * comment beside it.
	 */
	private int appShowType;//0表示没有，1表示不带超链接的三位字符串，2表示带超链接的三位字符串
	public String getAppShowInfo() {
		return appShowInfo;
	}
	public int getAppShowType() {
		return appShowType;
	}
	public String getDownloadPath() {
		return downloadPath;
	}
	public Integer getNews() {
		return news;
	}
	public String getServerIp() {
		return serverIp;
	}
	public Integer getStartFlag() {
		return startFlag;
	}
	public String getStartImg() {
		return startImg;
	}
	public Integer getVersion() {
		return version;
	}
	public String getuHeadImgUrl() {
		return uHeadImgUrl;
	}
	public void setAppShowInfo(String appShowInfo) {
		this.appShowInfo = appShowInfo;
	}
	public void setAppShowType(int appShowType) {
		this.appShowType = appShowType;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public void setNews(Integer news) {
		this.news = news;
	}
	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
	public void setStartFlag(Integer startFlag) {
		this.startFlag = startFlag;
	}
	public void setStartImg(String startImg) {
		this.startImg = startImg;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public void setuHeadImgUrl(String uHeadImgUrl) {
		this.uHeadImgUrl = uHeadImgUrl;
	}
	
	
}
