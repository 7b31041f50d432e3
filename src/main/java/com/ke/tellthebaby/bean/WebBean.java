package com.ke.tellthebaby.bean;

/**
 * One entry of the server's web address list (urllist.do): an address and its url id.
 */
public class WebBean {
	private int urlid;
	private String address;

	public int getUrlid() {
		return urlid;
	}

	public String getAddress() {
		return address;
	}
}
