/*
 * Holds a followed user's profile together with counters about that user. Fields are public and
 * also have matching getters and setters, so code may read or write them either way. The profile
 * part is all strings, uId included, while the counters mix types: fansCount and playedCount are
 * strings, and attCount, recCount and myAttCount are ints. An unset string reads as null but an
 * unset int counter reads as 0, so for the int fields a missing count and a real zero look the
 * same.
 */
package com.ke.tellthebaby.bean;

public class ConcernBean
{
	/**
	 * The id is kept as a String here, unlike the Integer uId in the comment beans, so comparing
	 * the two needs a conversion.
	 */
	public String uId;
	public String uOpenId;
	public String uNickName;
	public String uExplain;
	public String uHeadImageUrl;
	public String uSex;
	public String uCity;
	public String uProvince;
	public String uCountry;
	public String uBabySex;
	public String uCalendarBirthday;
	public String uStar;
	public String uBabyBirthday;

	public String uDay;
	/**
	 * Stored as text, so callers that sum or compare fan counts must handle null and parse it
	 * first.
	 */
	public String fansCount;
	public int attCount;
	public int recCount;
	//myAttCount==根据自己的id查到的关注了多少人的数目
	public int myAttCount;
	/**
	 * Like fansCount, this counter is a String, so numeric use needs parsing.
	 */
	public String playedCount;

	public int getAttCount()
	{
		return attCount;
	}

	public String getFansCount()
	{
		return fansCount;
	}

	public int getMyAttCount()
	{
		return myAttCount;
	}

	public String getPlayedCount()
	{
		return playedCount;
	}

	public int getRecCount()
	{
		return recCount;
	}

	public String getuBabyBirthday()
	{
		return uBabyBirthday;
	}

	public String getuBabySex()
	{
		return uBabySex;
	}

	public String getuCalendarBirthday()
	{
		return uCalendarBirthday;
	}

	public String getuCity()
	{
		return uCity;
	}

	public String getuCountry()
	{
		return uCountry;
	}

	public String getuDay()
	{
		return uDay;
	}

	public String getuExplain()
	{
		return uExplain;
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

	public String getuOpenId()
	{
		return uOpenId;
	}

	public String getuProvince()
	{
		return uProvince;
	}

	public String getuSex()
	{
		return uSex;
	}

	public String getuStar()
	{
		return uStar;
	}

	public void setAttCount(int attCount)
	{
		this.attCount = attCount;
	}

	public void setFansCount(String fansCount)
	{
		this.fansCount = fansCount;
	}

	public void setMyAttCount(int myAttCount)
	{
		this.myAttCount = myAttCount;
	}

	public void setPlayedCount(String playedCount)
	{
		this.playedCount = playedCount;
	}

	public void setRecCount(int recCount)
	{
		this.recCount = recCount;
	}

	public void setuBabyBirthday(String uBabyBirthday)
	{
		this.uBabyBirthday = uBabyBirthday;
	}

	public void setuBabySex(String uBabySex)
	{
		this.uBabySex = uBabySex;
	}

	public void setuCalendarBirthday(String uCalendarBirthday)
	{
		this.uCalendarBirthday = uCalendarBirthday;
	}

	public void setuCity(String uCity)
	{
		this.uCity = uCity;
	}

	public void setuCountry(String uCountry)
	{
		this.uCountry = uCountry;
	}

	public void setuDay(String uDay)
	{
		this.uDay = uDay;
	}

	public void setuExplain(String uExplain)
	{
		this.uExplain = uExplain;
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

	public void setuOpenId(String uOpenId)
	{
		this.uOpenId = uOpenId;
	}

	public void setuProvince(String uProvince)
	{
		this.uProvince = uProvince;
	}

	public void setuSex(String uSex)
	{
		this.uSex = uSex;
	}

	public void setuStar(String uStar)
	{
		this.uStar = uStar;
	}

}
