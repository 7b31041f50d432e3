/*
 * Groups four String fields, each set and read back unchanged with no parsing.
 */
package com.ke.tellthebaby.bean;

public class NewStoryPageBean {
	/**
	 * Although the names end in List or Bean, every field is a String, so any structure inside
	 * must be parsed by the caller.
	 */
	private String specicalAlbumsList;
	private String findFloorBean;
	private String findUpList;
	private String albumsTypeList;

	public String getAlbumsTypeList() {
		return albumsTypeList;
	}

	public String getFindFloorBean() {
		return findFloorBean;
	}

	public String getFindUpList() {
		return findUpList;
	}

	public String getSpecicalAlbumsList() {
		return specicalAlbumsList;
	}

	public void setAlbumsTypeList(String albumsTypeList) {
		this.albumsTypeList = albumsTypeList;
	}

	public void setFindFloorBean(String findFloorBean) {
		this.findFloorBean = findFloorBean;
	}

	public void setFindUpList(String findUpList) {
		this.findUpList = findUpList;
	}

	public void setSpecicalAlbumsList(String specicalAlbumsList) {
		this.specicalAlbumsList = specicalAlbumsList;
	}

}
