/*
 * Holds three public String fields with matching getters and setters.
 */
package com.ke.tellthebaby.bean;

/**本心故事历史的Bean**/
public class MissionBean {
    public String Depict;
    public String Introduce;
    public String Titie;
	public String getDepict() {
		return Depict;
	}
	public String getIntroduce() {
		return Introduce;
	}
	public String getTitie() {
		return Titie;
	}
	/**
	 * The parameter is lowercase and the field is capitalized, so the bare assignment reaches the
	 * field without needing this.
	 */
	public void setDepict(String depict) {
		Depict = depict;
	}
	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}
	public void setTitie(String titie) {
		Titie = titie;
	}
    
}
