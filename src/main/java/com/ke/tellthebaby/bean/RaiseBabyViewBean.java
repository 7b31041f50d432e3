/*
 * Carries five String values for one record, including an id, a name, a creation time and a path.
 * Its accessors pass each value through unchanged.
 */
package com.ke.tellthebaby.bean;

public class RaiseBabyViewBean {
    private String rbId;
    private String rbName;
    /**
     * rbCreatTime is text, so no date parsing or validation happens when it is set.
     */
    private String rbCreatTime;
    private String rbPath;
    private String agName;
    
	public String getAgName() {
		return agName;
	}
	public String getRbCreatTime() {
		return rbCreatTime;
	}
	public String getRbId() {
		return rbId;
	}
	public String getRbName() {
		return rbName;
	}
	public String getRbPath() {
		return rbPath;
	}
	public void setAgName(String agName) {
		this.agName = agName;
	}
	public void setRbCreatTime(String rbCreatTime) {
		this.rbCreatTime = rbCreatTime;
	}
	public void setRbId(String rbId) {
		this.rbId = rbId;
	}
	public void setRbName(String rbName) {
		this.rbName = rbName;
	}
	public void setRbPath(String rbPath) {
		this.rbPath = rbPath;
	}
    
}
