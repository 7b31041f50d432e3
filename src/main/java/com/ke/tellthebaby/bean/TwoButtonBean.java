/*
 * Holds one button entry from a query that returns two kinds of buttons: an int id, a name, info
 * text and an image path.
 */
package com.ke.tellthebaby.bean;

/**
 * 用于接收查询两种按钮返回的json
 */
public class TwoButtonBean {

    /**
     * A primitive int, so an entry whose id was never set reads as 0.
     */
    private int ssId;

    private String ssName;

    private String ssInfo;

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getSsId() {
        return ssId;
    }

    public void setSsId(int ssId) {
        this.ssId = ssId;
    }

    public String getSsInfo() {
        return ssInfo;
    }

    public void setSsInfo(String ssInfo) {
        this.ssInfo = ssInfo;
    }

    public String getSsName() {
        return ssName;
    }

    public void setSsName(String ssName) {
        this.ssName = ssName;
    }
}
