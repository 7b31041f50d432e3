/*
 * Holds a title string and a privilege-information string as public fields with getters and
 * setters. titleInfo is declared after the methods that use it, which Java allows.
 */
package com.ke.tellthebaby.bean;

public class KnowBean
{
	public String privilegeInfo;public String getPrivilegeInfo()
	{
		return privilegeInfo;
	}public void setPrivilegeInfo(String privilegeInfo)
	{
		this.privilegeInfo = privilegeInfo;
	}public String getTitleInfo()
	{
		return titleInfo;
	}public void setTitleInfo(String titleInfo)
	{
		this.titleInfo = titleInfo;
	}
	public String titleInfo;

}
