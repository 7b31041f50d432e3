/*
 * Holds one recording row returned by a tag query: recording id, upload time, praise and comment
 * counts, story image, name and id, play count, audio path, user id, head image, nickname, baby's
 * sex, album name and id. Every field except audPath is public, so callers may read or write them
 * directly as well as through the accessors; audPath is reachable only through getAudPath and
 * setAudPath. Each accessor only reads or assigns its field.
 */
package com.ke.tellthebaby.bean;

/**
 * 用于接收查询标签返回的json
 */
public class TagsBean {

    /**
     * Primitive int fields such as this default to 0 when the source omits them, so an absent
     * value and a real 0 look the same.
     */
    public int recId;
    public String recUploadTime;
    public int praCount;
    public String sStoryImg;
    public String sName;
    public int sId;
    /**
     * Kept as text while praCount and comCount are int, so comparing or summing it with them needs
     * a parse first.
     */
    public String playedCount;
    private String audPath;
    public String pcId;
    /**
     * A String here, whereas UserRecordBean holds uId as an Integer, so copying between the two
     * needs a conversion.
     */
    public String uId;
    public String uHeadImageUrl;
    public String uNickName;
    public int comCount;
    /**
     * An int here, whereas UserBean keeps uBabySex as a String.
     */
    public int uBabySex;
    public String albName;
    /**
     * Defaults to 0 when unset, so a row with no album and an album whose id is 0 cannot be told
     * apart.
     */
    public int albId;

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public String getRecUploadTime() {
        return recUploadTime;
    }

    public void setRecUploadTime(String recUploadTime) {
        this.recUploadTime = recUploadTime;
    }

    public int getPraCount() {
        return praCount;
    }

    public void setPraCount(int praCount) {
        this.praCount = praCount;
    }

    public String getsStoryImg() {
        return sStoryImg;
    }

    public void setsStoryImg(String sStoryImg) {
        this.sStoryImg = sStoryImg;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getPlayedCount() {
        return playedCount;
    }

    public void setPlayedCount(String playedCount) {
        this.playedCount = playedCount;
    }

    public String getAudPath() {
        return audPath;
    }

    public void setAudPath(String audPath) {
        this.audPath = audPath;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuHeadImageUrl() {
        return uHeadImageUrl;
    }

    public void setuHeadImageUrl(String uHeadImageUrl) {
        this.uHeadImageUrl = uHeadImageUrl;
    }

    public String getuNickName() {
        return uNickName;
    }

    public void setuNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public int getComCount() {
        return comCount;
    }

    public void setComCount(int comCount) {
        this.comCount = comCount;
    }

    public int getuBabySex() {
        return uBabySex;
    }

    public void setuBabySex(int uBabySex) {
        this.uBabySex = uBabySex;
    }

    public String getAlbName() {
        return albName;
    }

    public void setAlbName(String albName) {
        this.albName = albName;
    }

    public int getAlbId() {
        return albId;
    }

    public void setAlbId(int albId) {
        this.albId = albId;
    }
}
