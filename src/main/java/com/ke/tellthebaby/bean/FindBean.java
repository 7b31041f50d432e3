/*
 * Holds one entry with an id, name, summary, image path, status and type. Status and type are
 * Integer codes with no checks on their values, and every field starts as null.
 */
package com.ke.tellthebaby.bean;

public class FindBean
{
	private Integer fId;
	private String fName;
	private String fSummary;
	private String fImgPath;
	/**
	 * fStatus and fType are boxed, so unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer fStatus;
	private Integer fType;

	public Integer getfId()
	{
		return fId;
	}

	public String getfImgPath()
	{
		return fImgPath;
	}

	public String getfName()
	{
		return fName;
	}

	public Integer getfStatus()
	{
		return fStatus;
	}

	public String getfSummary()
	{
		return fSummary;
	}

	public Integer getfType()
	{
		return fType;
	}

	public void setfId(Integer fId)
	{
		this.fId = fId;
	}

	public void setfImgPath(String fImgPath)
	{
		this.fImgPath = fImgPath;
	}

	public void setfName(String fName)
	{
		this.fName = fName;
	}

	public void setfStatus(Integer fStatus)
	{
		this.fStatus = fStatus;
	}

	public void setfSummary(String fSummary)
	{
		this.fSummary = fSummary;
	}

	public void setfType(Integer fType)
	{
		this.fType = fType;
	}

}
