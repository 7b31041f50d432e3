/*
 * Holds three public String fields with matching getters and setters.
 */
package com.ke.tellthebaby.bean;

public class ConvertBean
{
	public String C_Depict;
	public String C_Introduce;
	/**
	 * The accessors keep this exact spelling, getC_Titie and setC_Titie, so lookups by property
	 * name must match it.
	 */
	public String C_Titie;

	public String getC_Depict()
	{
		return C_Depict;
	}

	public String getC_Introduce()
	{
		return C_Introduce;
	}

	public String getC_Titie()
	{
		return C_Titie;
	}

	public void setC_Depict(String c_Depict)
	{
		C_Depict = c_Depict;
	}

	public void setC_Introduce(String c_Introduce)
	{
		C_Introduce = c_Introduce;
	}

	public void setC_Titie(String c_Titie)
	{
		C_Titie = c_Titie;
	}

}
