/*
 * Holds paging values: pageIndex and pageMax stay null until set, while showNum starts at 10.
 */
package com.ke.tellthebaby.bean;

public class PageBean {
private Integer pageIndex;
private Integer pageMax;
/**
 * The default of 10 applies to every new instance until setShowNum replaces it, and setShowNum
 * also accepts null.
 */
private Integer showNum=10;
public Integer getPageIndex() {
	return pageIndex;
}
public Integer getPageMax() {
	return pageMax;
}
public Integer getShowNum() {
	return showNum;
}
public void setPageIndex(Integer pageIndex) {
	this.pageIndex = pageIndex;
}
public void setPageMax(Integer pageMax) {
	this.pageMax = pageMax;
}
public void setShowNum(Integer showNum) {
	this.showNum = showNum;
}

}
