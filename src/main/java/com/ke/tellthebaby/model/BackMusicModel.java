/*
 * Plain holder for one background music entry: ids, names, a path, an album, an int model type and
 * two boolean flags, all read and written through accessors with no checks.
 */
package com.ke.tellthebaby.model;

public class BackMusicModel {
	/**
	 * Set explicitly to 0, which is also a long's default, and stays 0 until setMusicId runs.
	 */
	private long musicId = 0;
	private int rawId;
	private String singName;
	private String songName;
	private String path;
	private String albumName;
	private int modelType;
	private boolean isShow;
	private boolean isAdd;
	
	// The arguments are not stored
	public BackMusicModel(int rawId, String singName, String songName) {
		super();
	}


	/**
	 * Leaves every field at its default: the numbers at 0, the strings null and both flags false.
	 */
	public BackMusicModel() {
		super();
	}



	/**
	 * The flag accessors only read or overwrite their field and have no other effect.
	 */
	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public boolean isShow() {
		return isShow;
	}


	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}


	public long getMusicId() {
		return musicId;
	}


	public void setMusicId(long musicId) {
		this.musicId = musicId;
	}


	public int getModelType() {
		return modelType;
	}


	public void setModelType(int modelType) {
		this.modelType = modelType;
	}


	public String getAlbumName() {
		return albumName;
	}


	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}


	public String getPath() {
		return path;
	}


	public void setPath(String path) {
		this.path = path;
	}


	public int getRawId() {
		return rawId;
	}

	public void setRawId(int rawId) {
		this.rawId = rawId;
	}

	public String getSingName() {
		return singName;
	}

	public void setSingName(String singName) {
		this.singName = singName;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}
}
