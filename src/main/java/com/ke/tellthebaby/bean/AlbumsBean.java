/*
 * Data holder for one album: its id, name, three image paths, its type name, a story count and a
 * total count. It does nothing beyond storing and returning these values.
 */
package com.ke.tellthebaby.bean;

/**
 * 专辑
 * 
 * 
 */
public class AlbumsBean {
	private Integer albId;
	private String albName;
	/**
	 * The three image paths (album, info and cover) are independent fields; none is derived from
	 * another.
	 */
	private String albImgPath;
	private String albInfoImgPath;
	private String coverPath;
	/**
	 * Both counts are boxed Integers that stay null until set, and unboxing a null count to int
	 * throws NullPointerException. The bean never checks that storyCount and totalCount agree.
	 */
	private Integer storyCount;
	private String albumsTypeName; // 专辑种类
	private Integer totalCount;

	public Integer getAlbId() {
		return albId;
	}

	public String getAlbImgPath() {
		return albImgPath;
	}

	public String getAlbInfoImgPath() {
		return albInfoImgPath;
	}

	public String getAlbName() {
		return albName;
	}

	public String getAlbumsTypeName() {
		return albumsTypeName;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public Integer getStoryCount() {
		return storyCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setAlbId(Integer albId) {
		this.albId = albId;
	}

	public void setAlbImgPath(String albImgPath) {
		this.albImgPath = albImgPath;
	}

	public void setAlbInfoImgPath(String albInfoImgPath) {
		this.albInfoImgPath = albInfoImgPath;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
	}

	public void setAlbumsTypeName(String albumsTypeName) {
		this.albumsTypeName = albumsTypeName;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public void setStoryCount(Integer storyCount) {
		this.storyCount = storyCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

}
