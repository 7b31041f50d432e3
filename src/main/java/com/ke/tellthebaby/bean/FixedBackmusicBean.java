/*
 * Pairs a music name string with an int value named musicPath; the int reads as 0 until it is set.
 */
package com.ke.tellthebaby.bean;

public class FixedBackmusicBean
{
	private String name;//音乐名
	private int musicPath;//音乐路径
	
	public int getMusicPath()
	{
		return musicPath;
	}
	
	
	public String getName()
	{
		return name;
	}


	public void setMusicPath(int musicPath)
	{
		this.musicPath = musicPath;
	}


	public void setName(String name)
	{
		this.name = name;
	}
	
	
	
}
