/*
 * Gathers one recording with its uploader, story and album details in public fields. Each field
 * also has a plain getter and setter that only reads or assigns it.
 */
package com.ke.tellthebaby.bean;

//父母讲故事解析用的Bean   
public class MinuteBean {

	    /**
	     * Every field is public, so code can write it directly and skip the setter. The setters
	     * add no logic, so both paths leave the same state.
	     */
	    public   String recTimeNode;
	    public   int uId;
	    public   String recUploadTime;
	    public   int recId;
	    public   String uSex;
	    /**
	     * The int counters praCount, colCount and commCount start at 0 when left unset, as do uId,
	     * recId and sId, so 0 also stands for a missing value.
	     */
	    public   int praCount;
	    public   String uNickName;
	    public   int colCount;
	    public   String audPath;
	    public   String uHeadImg;
	    /**
	     * isCol and isPraise are ints rather than booleans, and this class gives no meaning to any
	     * particular value.
	     */
	    public   int isCol;
	    public   int commCount;
	    public   int sId;
	    public   String recCreatTime;
	    public   int isPraise;
	    public   String sSummary;
	    /**
	     * playedCount is a String while the other counts are ints, so it must be parsed before any
	     * arithmetic.
	     */
	    public   String playedCount;
	    
	    /**
	     * The Strings below stay null until set. sStoryImgs is held as one String and is not split
	     * here.
	     */
	    public   String agName;
	    public   String sName;
	    public   String stName;
	    public   String sStoryCover;
	    public   String sStorySubtitles;
	    public   String sStoryImgs;
	    public   String albName;
	    public   String getAgName() {
			return agName;
		}
		public   String getAlbName() {
			return albName;
		}
		public   String getAudPath() {
			return audPath;
		}
		public   int getColCount() {
			return colCount;
		}
		public   int getCommCount() {
			return commCount;
		}
		public   int getIsCol() {
			return isCol;
		}
		public   int getIsPraise() {
			return isPraise;
		}
		public   String getPlayedCount() {
			return playedCount;
		}
		public   int getPraCount() {
			return praCount;
		}
		/**
		 * getRecCreatTime returns recCreatTime as stored. Its spelling is part of the property
		 * name, so changing it renames the property.
		 */
		public   String getRecCreatTime() {
			return recCreatTime;
		}
		public   int getRecId() {
			return recId;
		}
		public   String getRecTimeNode() {
			return recTimeNode;
		}
		public   String getRecUploadTime() {
			return recUploadTime;
		}
		public   String getStName() {
			return stName;
		}
		/**
		 * getsId, getsName and the other accessors with a lowercase letter after get follow
		 * JavaBeans naming, which keeps property names such as sId and uHeadImg equal to the field
		 * names.
		 */
		public   int getsId() {
			return sId;
		}
		public   String getsName() {
			return sName;
		}
		public   String getsStoryCover() {
			return sStoryCover;
		}
		public   String getsStoryImgs() {
			return sStoryImgs;
		}
		
		public   String getsStorySubtitles() {
			return sStorySubtitles;
		}
		public   String getsSummary() {
			return sSummary;
		}
		public   String getuHeadImg() {
			return uHeadImg;
		}
		public   int getuId() {
			return uId;
		}
		public   String getuNickName() {
			return uNickName;
		}
		public   String getuSex() {
			return uSex;
		}
		/**
		 * The setters only assign, and none checks for null or range.
		 */
		public   void setAgName(String agName) {
			this.agName = agName;
		}
		public   void setAlbName(String albName) {
			this.albName = albName;
		}
		public   void setAudPath(String audPath) {
			this.audPath = audPath;
		}
		public   void setColCount(int colCount) {
			this.colCount = colCount;
		}
		public   void setCommCount(int commCount) {
			this.commCount = commCount;
		}
		public   void setIsCol(int isCol) {
			this.isCol = isCol;
		}
		public   void setIsPraise(int isPraise) {
			this.isPraise = isPraise;
		}
		
		public   void setPlayedCount(String playedCount) {
			this.playedCount = playedCount;
		}
		public   void setPraCount(int praCount) {
			this.praCount = praCount;
		}
		public   void setRecCreatTime(String recCreatTime) {
			this.recCreatTime = recCreatTime;
		}
		public   void setRecId(int recId) {
			this.recId = recId;
		}
		public   void setRecTimeNode(String recTimeNode) {
			this.recTimeNode = recTimeNode;
		}
		public   void setRecUploadTime(String recUploadTime) {
			this.recUploadTime = recUploadTime;
		}
		public   void setStName(String stName) {
			this.stName = stName;
		}
		public   void setsId(int sId) {
			this.sId = sId;
		}
		public   void setsName(String sName) {
			this.sName = sName;
		}
		public   void setsStoryCover(String sStoryCover) {
			this.sStoryCover = sStoryCover;
		}
		public   void setsStoryImgs(String sStoryImgs) {
			this.sStoryImgs = sStoryImgs;
		}
		
		public   void setsStorySubtitles(String sStorySubtitles) {
			this.sStorySubtitles = sStorySubtitles;
		}
		public   void setsSummary(String sSummary) {
			this.sSummary = sSummary;
		}
		public   void setuHeadImg(String uHeadImg) {
			this.uHeadImg = uHeadImg;
		}
		public   void setuId(int uId) {
			this.uId = uId;
		}
		public   void setuNickName(String uNickName) {
			this.uNickName = uNickName;
		}
		public   void setuSex(String uSex) {
			this.uSex = uSex;
		}
	
}
