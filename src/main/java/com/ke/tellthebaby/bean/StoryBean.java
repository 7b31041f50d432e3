/*
 * Holds one story together with one of its recordings as a plain data carrier: ids, release and
 * creation times kept as text, a favourite flag, category, statement, warning, personal tag,
 * subscription count, album and age-group names, click count, cover and page image paths,
 * subtitles, source, tags and summary. Every field is public and also has a get/set pair that only
 * reads or assigns it, with no checks, so null and empty values pass straight through. Accessor
 * names are get/set followed by the field name as written, for example getsName for sName.
 */
package com.ke.tellthebaby.bean;

public class StoryBean {

    /**
     * A primitive int, so a bean whose recording id was never set reads as 0 rather than null.
     */
    public int recId;//录音id：‘103’,
    /**
     * Both times are kept as text in the shape the note shows and are never parsed here, so their
     * format is whatever the source supplied.
     */
    public String sReleaseTime;//发布时间：‘2017-01-01 00：00：00’
    public String sCreatTime;// 故事创作时间：‘2017-01-01 00：00：00’

    /**
     * 0 means not favourited and 1 means favourited; because an int defaults to 0, a bean never
     * filled in reads as not favourited.
     */
    public int csStatus;//是否收藏 0:未收藏 1:已收藏
    public String stName;//类别：‘儿童故事’,

    public String statement;

    public String warn;//警告

    public String tag;//个人标签

    /**
     * Kept as text rather than a number, so any arithmetic on it needs a parse by the caller.
     */
    public String subinfocount;//订阅数

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubinfocount() {
        return subinfocount;
    }

    public void setSubinfocount(String subinfocount) {
        this.subinfocount = subinfocount;
    }

    public String albName;//专辑名：‘环保类’
    public String agName;//年龄段：‘2-5岁’

    /**
     * Also text, like subinfocount, even though it holds a count.
     */
    public String clickCount;//点击量

    public int sId;//故事id：‘100’,
    public String sName;//故事名字：‘三只小猪’,
    public String sStoryCover;//故事封面：‘/upload/story/2017-S-100.jpg’
    /**
     * Several page paths share this one string, separated by ';' as the note shows; callers split
     * it themselves.
     */
    public String sStoryImgs;//故事页面地址数组：‘/upload/story/2017-S-100/1.jpg’;’/upload/story/2017-S-100/2.jpg’
    public String sStorySubtitles;//故事字幕
    public String sSource;//故事来源
    /**
     * The setter stores the caller's array itself, so later changes to that array show through
     * getsTags and direct reads of the field.
     */
    public String[] sTags;//故事标签
    public String sSummary;//故事简介



    public String getAgName() {
        return agName;
    }

    public String getAlbName() {
        return albName;
    }

    public String getClickCount() {
        return clickCount;
    }

    public int getCsStatus() {
        return csStatus;
    }

    public int getRecId() {
        return recId;
    }

    public String getStName() {
        return stName;
    }

    public String getStatement() {
        return statement;
    }

    public String getsCreatTime() {
        return sCreatTime;
    }

    public int getsId() {
        return sId;
    }

    public String getsName() {
        return sName;
    }

    public String getsReleaseTime() {
        return sReleaseTime;
    }

    public String getsSource() {
        return sSource;
    }

    public String getsStoryCover() {
        return sStoryCover;
    }

    public String getsStoryImgs() {
        return sStoryImgs;
    }

    public String getsStorySubtitles() {
        return sStorySubtitles;
    }

    public String getsSummary() {
        return sSummary;
    }

    public String[] getsTags() {
        return sTags;
    }

    public void setAgName(String agName) {
        this.agName = agName;
    }

    public void setAlbName(String albName) {
        this.albName = albName;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public void setCsStatus(int csStatus) {
        this.csStatus = csStatus;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setsCreatTime(String sCreatTime) {
        this.sCreatTime = sCreatTime;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsReleaseTime(String sReleaseTime) {
        this.sReleaseTime = sReleaseTime;
    }

    public void setsSource(String sSource) {
        this.sSource = sSource;
    }

    public void setsStoryCover(String sStoryCover) {
        this.sStoryCover = sStoryCover;
    }

    public void setsStoryImgs(String sStoryImgs) {
        this.sStoryImgs = sStoryImgs;
    }

    public void setsStorySubtitles(String sStorySubtitles) {
        this.sStorySubtitles = sStorySubtitles;
    }

    public void setsSummary(String sSummary) {
        this.sSummary = sSummary;
    }

    public void setsTags(String[] sTags) {
        this.sTags = sTags;
    }
}
