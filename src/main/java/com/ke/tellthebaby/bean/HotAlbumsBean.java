/*
 * Holds one album entry: its id, name, image location, click count and story count. The two counts
 * are Integers, so unlike the string counters in the user beans they can be compared directly, but
 * each is null until set and must be checked before unboxing.
 */
package com.ke.tellthebaby.bean;

public class HotAlbumsBean
{
	private Integer albId;//专辑id
	private String albName;//专辑名字
	private String albImgPath;//图片
	private Integer albClickCount;//播放数
	private Integer storyCount;//故事数

	public Integer getAlbClickCount()
	{
		return albClickCount;
	}

	public Integer getAlbId()
	{
		return albId;
	}

	public String getAlbImgPath()
	{
		return albImgPath;
	}

	public String getAlbName()
	{
		return albName;
	}

	public Integer getStoryCount()
	{
		return storyCount;
	}

	public void setAlbClickCount(Integer albClickCount)
	{
		this.albClickCount = albClickCount;
	}

	public void setAlbId(Integer albId)
	{
		this.albId = albId;
	}

	public void setAlbImgPath(String albImgPath)
	{
		this.albImgPath = albImgPath;
	}

	public void setAlbName(String albName)
	{
		this.albName = albName;
	}

	public void setStoryCount(Integer storyCount)
	{
		this.storyCount = storyCount;
	}

}
