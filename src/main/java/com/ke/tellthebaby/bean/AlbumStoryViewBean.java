package com.ke.tellthebaby.bean;

/**
 * A story of a special album (SPECIALALBUMS storyList): id, name and cover.
 */
public class AlbumStoryViewBean {
	private int sId;
	private String sName;
	private String sStoryCover;

	public int getsId() {
		return sId;
	}

	public String getsName() {
		return sName;
	}

	public String getsStoryCover() {
		return sStoryCover;
	}
}
