/*
 * Pairs a recording's id and audio path with its story's id, name and cover, all stored unchanged
 * through plain accessors.
 */
package com.ke.tellthebaby.bean;

/**最新录音的Bean**/
public class NewRecordBean {
	  private String audPath;
	  /**
	   * recId and sId are Integers, so an unset id is null rather than 0, and unboxing it without
	   * a check throws.
	   */
	  private Integer recId;
	  private Integer sId;
	  private String sName;
	  private String sStoryCover;
	public String getAudPath() {
		return audPath;
	}
	public Integer getRecId() {
		return recId;
	}
	public Integer getsId() {
		return sId;
	}
	
	
	public String getsName() {
		return sName;
	}
	public String getsStoryCover() {
		return sStoryCover;
	}
	public void setAudPath(String audPath) {
		this.audPath = audPath;
	}
	public void setRecId(Integer recId) {
		this.recId = recId;
	}
	public void setsId(Integer sId) {
		this.sId = sId;
	}
	
	
	public void setsName(String sName) {
		this.sName = sName;
	}
	public void setsStoryCover(String sStoryCover) {
		this.sStoryCover = sStoryCover;
	}
	  
}
