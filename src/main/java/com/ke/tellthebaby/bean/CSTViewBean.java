/*
 * Data holder for one topic type shown on the client, with an id, name, image, type, info text and
 * mark, all stored as strings.
 */
package com.ke.tellthebaby.bean;

/**
 * 专题类型展示专用
 * 
 *
 */
public class CSTViewBean {
	/**
	 * The id, type and mark are Strings like the other fields, so no numeric parsing or range
	 * checking happens in this bean.
	 */
	private String cstId;
	private String cstName;
	private String cstImage;//图片
	private String cstType;
	private String cstInfo;
	private String cstMark;
	
	public String getCstId() {
		return cstId;
	}
	public String getCstImage() {
		return cstImage;
	}
	public String getCstInfo() {
		return cstInfo;
	}
	public String getCstMark() {
		return cstMark;
	}
	public String getCstName() {
		return cstName;
	}
	public String getCstType() {
		return cstType;
	}
	public void setCstId(String cstId) {
		this.cstId = cstId;
	}
	public void setCstImage(String cstImage) {
		this.cstImage = cstImage;
	}
	public void setCstInfo(String cstInfo) {
		this.cstInfo = cstInfo;
	}
	public void setCstMark(String cstMark) {
		this.cstMark = cstMark;
	}
	public void setCstName(String cstName) {
		this.cstName = cstName;
	}
	public void setCstType(String cstType) {
		this.cstType = cstType;
	}
}
