package com.ke.tellthebaby.bean;

/**
 * A pushed notice (NOTICE reply): type 0 means info is a URL, any other type a story id.
 */
public class NoticeBean {
	private int id;
	private int type;
	private String info;
	private String title;
	private String text;
	private String ticker;
	private String imgUrl;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getTicker() {
		return ticker;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
