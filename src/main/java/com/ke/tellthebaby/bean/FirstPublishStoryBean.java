/*
 * Holds one story summary: the story id, the album it belongs to by id and name, the cover image
 * location, the title and the release time. The release time is a plain string, so any ordering by
 * it depends on the string format the caller supplies. All fields start as null.
 */
package com.ke.tellthebaby.bean;

public class FirstPublishStoryBean
{
	private Integer sId; // 故事id
	private Integer albId; // 专辑id
	private String albName; // 专辑名字
	private String sStoryCover; // 封面图片存放地址
	private String sName; // 故事名字
	private String sReleaseTime; // 发布时间

	public Integer getAlbId()
	{
		return albId;
	}

	public String getAlbName()
	{
		return albName;
	}

	public Integer getsId()
	{
		return sId;
	}

	public String getsName()
	{
		return sName;
	}

	public String getsReleaseTime()
	{
		return sReleaseTime;
	}

	public String getsStoryCover()
	{
		return sStoryCover;
	}

	public void setAlbId(Integer albId)
	{
		this.albId = albId;
	}

	public void setAlbName(String albName)
	{
		this.albName = albName;
	}

	public void setsId(Integer sId)
	{
		this.sId = sId;
	}

	public void setsName(String sName)
	{
		this.sName = sName;
	}

	public void setsReleaseTime(String sReleaseTime)
	{
		this.sReleaseTime = sReleaseTime;
	}

	public void setsStoryCover(String sStoryCover)
	{
		this.sStoryCover = sStoryCover;
	}

}
