/*
 * Holds one friend entry together with one of that friend's stories: profile fields (sex, focus,
 * id, image, name, press), story fields prefixed fstory, and an itemType. Every member is a plain
 * getter or setter with no checks, so ints read 0 and strings null until they are set.
 */
package com.ke.tellthebaby.model;

public class FriendsModel {

	private String friendSex;
	private String friendfocus;
	/**
	 * Both getFriendid and getFrecordid read this one id, because the class has no separate
	 * record-id field.
	 */
	private int friendid;
	private String friendimgurl;
	private String friendname;
	private String friendpress;
	private String fstorycontent;
	private String fstoryimgurl;
	private String fstoryname;
	private int fstoryrecid;
	private String fstorytime;
	private int itemType;

	/**
	 * Returns friendid, so it always equals getFriendid, and setFriendid changes what both return.
	 */
	public int getFrecordid() {
		return friendid;
	}

	public String getFriendSex() {
		return friendSex;
	}

	public String getFriendfocus() {
		return friendfocus;
	}

	public int getFriendid() {
		return friendid;
	}

	public String getFriendimgurl() {
		return friendimgurl;
	}

	public String getFriendname() {
		return friendname;
	}

	public String getFriendpress() {
		return friendpress;
	}

	public String getFstorycontent() {
		return fstorycontent;
	}

	public String getFstoryimgurl() {
		return fstoryimgurl;
	}

	public String getFstoryname() {
		return fstoryname;
	}

	public int getFstoryrecid() {
		return fstoryrecid;
	}

	public String getFstorytime() {
		return fstorytime;
	}

	public int getItemType() {
		return itemType;
	}

	public void setFriendSex(String friendSex) {
		this.friendSex = friendSex;
	}

	public void setFriendfocus(String friendfocus) {
		this.friendfocus = friendfocus;
	}

	public void setFriendid(int friendid) {
		this.friendid = friendid;
	}

	public void setFriendimgurl(String friendimgurl) {
		this.friendimgurl = friendimgurl;
	}

	public void setFriendname(String friendname) {
		this.friendname = friendname;
	}

	public void setFriendpress(String friendpress) {
		this.friendpress = friendpress;
	}

	public void setFstorycontent(String fstorycontent) {
		this.fstorycontent = fstorycontent;
	}

	public void setFstoryimgurl(String fstoryimgurl) {
		this.fstoryimgurl = fstoryimgurl;
	}

	public void setFstoryname(String fstoryname) {
		this.fstoryname = fstoryname;
	}

	public void setFstoryrecid(int fstoryrecid) {
		this.fstoryrecid = fstoryrecid;
	}

	public void setFstorytime(String fstorytime) {
		this.fstorytime = fstorytime;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

}
