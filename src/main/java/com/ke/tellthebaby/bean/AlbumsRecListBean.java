/*
 * Same shape as AlbumsParentInfoBean, but its primitive int id defaults to 0 rather than null, and
 * its list holds NewRecordBean items.
 */
package com.ke.tellthebaby.bean;

import java.util.List;

public class AlbumsRecListBean {
	private int albId;
	private String albName;
	private List<NewRecordBean> recViewList;

	public int getAlbId() {
		return albId;
	}

	public String getAlbName() {
		return albName;
	}

	public List<NewRecordBean> getRecViewList() {
		return recViewList;
	}

	public void setAlbId(int albId) {
		this.albId = albId;
	}

	public void setAlbName(String albName) {
		this.albName = albName;
	}

	public void setRecViewList(List<NewRecordBean> recViewList) {
		this.recViewList = recViewList;
	}

}
