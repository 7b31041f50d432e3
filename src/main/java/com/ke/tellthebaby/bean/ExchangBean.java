/*
 * Holds one points-ledger entry: a point balance, the time as a string and the event text. All
 * three fields are private and start as null.
 */
package com.ke.tellthebaby.bean;

public class ExchangBean
{
	private Integer uPoint;//积分结余
	private String pointTime;//时间
	private String pointContent;//事件内容

	public String getPointContent()
	{
		return pointContent;
	}

	public String getPointTime()
	{
		return pointTime;
	}

	public Integer getuPoint()
	{
		return uPoint;
	}

	public void setPointContent(String pointContent)
	{
		this.pointContent = pointContent;
	}

	public void setPointTime(String pointTime)
	{
		this.pointTime = pointTime;
	}

	public void setuPoint(Integer uPoint)
	{
		this.uPoint = uPoint;
	}

}
