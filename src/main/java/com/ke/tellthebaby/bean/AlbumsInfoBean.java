/*
 * Album detail record that ties an info id to an album id, with description text, an author string
 * and a list of tags.
 */
package com.ke.tellthebaby.bean;

import java.util.List;

/**
 * 专辑详情
 * 
 * 
 */
public class AlbumsInfoBean {
	private Integer aiId;
	private Integer albId;
	private String aiInfo;
	private String aiAut;
	/**
	 * The setter stores the caller's list reference and the getter hands back that same reference,
	 * so a change made through either side shows on the other. The list is null until set.
	 */
	private List<String> aiTag;

	public String getAiAut() {
		return aiAut;
	}

	public Integer getAiId() {
		return aiId;
	}

	public String getAiInfo() {
		return aiInfo;
	}

	public List<String> getAiTag() {
		return aiTag;
	}

	public Integer getAlbId() {
		return albId;
	}

	public void setAiAut(String aiAut) {
		this.aiAut = aiAut;
	}

	public void setAiId(Integer aiId) {
		this.aiId = aiId;
	}

	public void setAiInfo(String aiInfo) {
		this.aiInfo = aiInfo;
	}

	public void setAiTag(List<String> aiTag) {
		this.aiTag = aiTag;
	}

	public void setAlbId(Integer albId) {
		this.albId = albId;
	}

}
