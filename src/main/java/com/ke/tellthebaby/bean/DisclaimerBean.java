/*
 * Holds a disclaimer's title and body text as two private strings, reachable only through its
 * getters and setters; both start as null.
 */
package com.ke.tellthebaby.bean;

public class DisclaimerBean
{
	private String dInfo;
	private String dTitle;

	public String getdInfo()
	{
		return dInfo;
	}

	public String getdTitle()
	{
		return dTitle;
	}

	public void setdInfo(String dInfo)
	{
		this.dInfo = dInfo;
	}

	public void setdTitle(String dTitle)
	{
		this.dTitle = dTitle;
	}

}
