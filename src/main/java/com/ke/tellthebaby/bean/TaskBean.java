/*
 * Describes one user task and today's progress: id, name, score, reward text, whether it was
 * finished today, the count needed and the count reached so far, and a summary. All fields are
 * private and each accessor only reads or assigns one.
 */
package com.ke.tellthebaby.bean;

/**
 *  用户任务实体
 */
public class TaskBean {

    private Integer ptId;// 任务id

    private String ptName;// 任务名称

    /**
     * The score is text, not a number, so any arithmetic on it needs a parse by the caller.
     */
    private String ptScore;

    private String ptReward;// 完成任务的奖励

    /**
     * Only 0 and 1 are described; as an Integer it stays null until set, so null is a third state
     * callers must handle.
     */
    private Integer ptFinishToday;// 今天是否完成任务 0:未完成 1:完成

    /**
     * Nothing here compares ptNeedCount with ptAlreadyCount or sets ptFinishToday when they meet;
     * with 3 needed and 3 done, ptFinishToday still reads whatever was last set.
     */
    private Integer ptNeedCount;// 完成标准

    private Integer ptAlreadyCount;// 已完成次数

    private String ptSummary;// 任务描述

    public Integer getPtAlreadyCount() {
        return ptAlreadyCount;
    }

    public void setPtAlreadyCount(Integer ptAlreadyCount) {
        this.ptAlreadyCount = ptAlreadyCount;
    }

    public Integer getPtId() {
        return ptId;
    }

    public void setPtId(Integer ptId) {
        this.ptId = ptId;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getPtReward() {
        return ptReward;
    }

    public void setPtReward(String ptReward) {
        this.ptReward = ptReward;
    }

    public String getPtScore() {
        return ptScore;
    }

    public void setPtScore(String ptScore) {
        this.ptScore = ptScore;
    }

    public Integer getPtFinishToday() {
        return ptFinishToday;
    }

    public void setPtFinishToday(Integer ptFinishToday) {
        this.ptFinishToday = ptFinishToday;
    }

    public Integer getPtNeedCount() {
        return ptNeedCount;
    }

    public void setPtNeedCount(Integer ptNeedCount) {
        this.ptNeedCount = ptNeedCount;
    }

    public String getPtSummary() {
        return ptSummary;
    }

    public void setPtSummary(String ptSummary) {
        this.ptSummary = ptSummary;
    }

}
