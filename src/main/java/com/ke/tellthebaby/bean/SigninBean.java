/*
 * Holds one activity entry along with its join information. Getters return fields as stored and
 * setters overwrite them.
 */
package com.ke.tellthebaby.bean;

public class SigninBean {
	private Integer acId;
	private String acName;
	/**
	 * joinStatus and joinTotal are nullable Integer, so unset values read null. acTime is text and
	 * its format is not checked.
	 */
	private Integer joinStatus;
	private String acTime;
	private String aiAddress;
	private Integer joinTotal;
	
	public Integer getAcId() {
		return acId;
	}
	
	
	
	public Integer getJoinStatus() {
		return joinStatus;
	}



	public String getAcName() {
		return acName;
	}



	public String getAcTime() {
		return acTime;
	}



	public String getAiAddress() {
		return aiAddress;
	}



	public Integer getJoinTotal() {
		return joinTotal;
	}



	public void setAcId(Integer acId) {
		this.acId = acId;
	}



	public void setJoinStatus(Integer joinStatus) {
		this.joinStatus = joinStatus;
	}



	public void setAcName(String acName) {
		this.acName = acName;
	}



	public void setAcTime(String acTime) {
		this.acTime = acTime;
	}



	public void setAiAddress(String aiAddress) {
		this.aiAddress = aiAddress;
	}



	public void setJoinTotal(Integer joinTotal) {
		this.joinTotal = joinTotal;
	}



	
}
