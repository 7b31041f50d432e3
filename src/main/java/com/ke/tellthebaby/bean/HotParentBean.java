/*
 * Holds one user entry with an id, nickname, the baby's birthday and sex, an avatar, attCount and
 * a uaStatus value. Every field except uaStatus is a String, uId and attCount included, so numeric
 * sorting by them needs parsing.
 */
package com.ke.tellthebaby.bean;

public class HotParentBean
{
	private String uId;//用户id
	private String uNickName;//昵称
	private String uBabyBirthday;//宝宝生日
	private String uBabySex;
	private String uHeadImageUrl;
	private String attCount;
	/**
	 * The only primitive field, so it reads as 0 when never set, which cannot be told apart from
	 * an explicit 0.
	 */
	private int uaStatus;

	public String getAttCount()
	{
		return attCount;
	}

	public int getUaStatus()
	{
		return uaStatus;
	}

	public String getuBabyBirthday()
	{
		return uBabyBirthday;
	}

	public String getuBabySex()
	{
		return uBabySex;
	}

	public String getuHeadImageUrl()
	{
		return uHeadImageUrl;
	}

	public String getuId()
	{
		return uId;
	}

	public String getuNickName()
	{
		return uNickName;
	}

	public void setAttCount(String attCount)
	{
		this.attCount = attCount;
	}

	public void setUaStatus(int uaStatus)
	{
		this.uaStatus = uaStatus;
	}

	public void setuBabyBirthday(String uBabyBirthday)
	{
		this.uBabyBirthday = uBabyBirthday;
	}

	public void setuBabySex(String uBabySex)
	{
		this.uBabySex = uBabySex;
	}

	public void setuHeadImageUrl(String uHeadImageUrl)
	{
		this.uHeadImageUrl = uHeadImageUrl;
	}

	public void setuId(String uId)
	{
		this.uId = uId;
	}

	public void setuNickName(String uNickName)
	{
		this.uNickName = uNickName;
	}

}
