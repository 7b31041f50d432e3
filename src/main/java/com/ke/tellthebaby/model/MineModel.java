/*
 * Holds one item as text plus three ints: a count, an image value and a type.
 */
package com.ke.tellthebaby.model;

public class MineModel {
	/**
	 * itemText starts as null and the ints start at 0 until their setters run.
	 */
	private String itemText;
	private int itemNum;//数量
	private int itemImg;//图片
	private int itemType;
	
	public int getItemImg() {
		return itemImg;
	}
	public int getItemNum() {
		return itemNum;
	}
	public String getItemText() {
		return itemText;
	}
	public int getItemType() {
		return itemType;
	}
	public void setItemImg(int itemImg) {
		this.itemImg = itemImg;
	}
	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
	public void setItemText(String itemText) {
		this.itemText = itemText;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	
	
}
