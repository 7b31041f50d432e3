/*
 * Holds two listen entries side by side in one row, with each side's fields ending in 1 or 2, and
 * builds such rows from a flat ListenBean list. pairUp walks the list two beans at a time. It
 * copies the even-indexed bean into the 1 fields and the next bean into the 2 fields. Counts and
 * ids are boxed Integers, so a right half that was never filled reads as null rather than 0.
 */
package com.ke.tellthebaby.model;

import com.ke.tellthebaby.bean.ListenBean;

import java.util.ArrayList;
import java.util.List;

public class ListenModel {

	private Integer comCount1;
	private Integer comCount2;
	private String img1;
	private String img2;

	private String playedCount1;
	private String playedCount2;
	private Integer praCount1;
	private Integer praCount2;
	private Integer recId1;
	private Integer recId2;

	private String time1;
	private String time2;
	private String sName1;
	private String sName2;
	private String uNickName1;
	private String uNickName2;

	public Integer getComCount1() {
		return comCount1;
	}

	public Integer getComCount2() {
		return comCount2;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}

	public String getPlayedCount1() {
		return playedCount1;
	}

	public String getPlayedCount2() {
		return playedCount2;
	}

	public Integer getPraCount1() {
		return praCount1;
	}

	public Integer getPraCount2() {
		return praCount2;
	}

	public Integer getRecId1() {
		return recId1;
	}

	public Integer getRecId2() {
		return recId2;
	}

	public String getTime1() {
		return time1;
	}

	public String getTime2() {
		return time2;
	}

	public String getsName1() {
		return sName1;
	}

	public String getsName2() {
		return sName2;
	}

	public String getuNickName1() {
		return uNickName1;
	}

	public String getuNickName2() {
		return uNickName2;
	}

	public void setComCount1(Integer comCount1) {
		this.comCount1 = comCount1;
	}

	public void setComCount2(Integer comCount2) {
		this.comCount2 = comCount2;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public void setPlayedCount1(String playedCount1) {
		this.playedCount1 = playedCount1;
	}

	public void setPlayedCount2(String playedCount2) {
		this.playedCount2 = playedCount2;
	}

	public void setPraCount1(Integer praCount1) {
		this.praCount1 = praCount1;
	}

	public void setPraCount2(Integer praCount2) {
		this.praCount2 = praCount2;
	}

	public void setRecId1(Integer recId1) {
		this.recId1 = recId1;
	}

	public void setRecId2(Integer recId2) {
		this.recId2 = recId2;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public void setsName1(String sName1) {
		this.sName1 = sName1;
	}

	public void setsName2(String sName2) {
		this.sName2 = sName2;
	}

	public void setuNickName1(String uNickName1) {
		this.uNickName1 = uNickName1;
	}

	public void setuNickName2(String uNickName2) {
		this.uNickName2 = uNickName2;
	}

	/**
	 * Puts the beans two to a row: bean 2n fills the fields ending in 1, bean 2n+1 those ending in 2.
	 */
	public static List<ListenModel> pairUp(List<ListenBean> beans) {
		// An empty beans list skips the loop and returns this empty list, while a null list fails
		// at beans.size().
		List<ListenModel> models = new ArrayList<ListenModel>();
		// Stepping by 2 yields ceil(n/2) rows: for 5 beans, i takes 0, 2 and 4, giving 3 models.
		for (int i = 0; i < beans.size(); i += 2) {
			ListenModel model = new ListenModel();
			ListenBean left = beans.get(i);
			model.setComCount1(left.getComCount());
			model.setImg1(left.getImg());
			model.setPlayedCount1(left.getPlayedCount());
			model.setPraCount1(left.getPraCount());
			model.setRecId1(left.getRecId());
			model.setTime1(left.getTime());
			model.setsName1(left.getsName());
			model.setuNickName1(left.getuNickName());
			// This is false only on the last pass over an odd-length list. With 5 beans, at i = 4
			// the check 5 < 5 fails, so the third model keeps every field ending in 2 as null.
			if (i + 1 < beans.size()) {
				ListenBean right = beans.get(i + 1);
				model.setComCount2(right.getComCount());
				model.setImg2(right.getImg());
				model.setPlayedCount2(right.getPlayedCount());
				model.setPraCount2(right.getPraCount());
				model.setRecId2(right.getRecId());
				model.setTime2(right.getTime());
				model.setsName2(right.getsName());
				model.setuNickName2(right.getuNickName());
			}
			// Each row is added whether or not its right half was filled, so the row order follows
			// the bean order.
			models.add(model);
		}
		return models;
	}

}
