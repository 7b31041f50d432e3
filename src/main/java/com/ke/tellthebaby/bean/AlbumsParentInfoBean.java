/*
 * Groups an album's id and name with a list of NewRecordViewBean items. The list reference is
 * stored and returned exactly as given.
 */
package com.ke.tellthebaby.bean;

import java.util.List;

public class AlbumsParentInfoBean {
	private Integer albId;
	private String albName;
	private List<NewRecordViewBean> recViewList;

	public Integer getAlbId() {
		return albId;
	}

	public String getAlbName() {
		return albName;
	}

	public List<NewRecordViewBean> getRecViewList() {
		return recViewList;
	}

	public void setAlbId(Integer albId) {
		this.albId = albId;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
	}

	public void setRecViewList(List<NewRecordViewBean> recViewList) {
		this.recViewList = recViewList;
	}

}
