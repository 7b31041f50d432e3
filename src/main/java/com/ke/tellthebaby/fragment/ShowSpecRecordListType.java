package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsParentInfoBean;

import java.util.List;

/**
 * Gson type token that carries the generic List<AlbumsParentInfoBean> type, which a plain class
 * literal cannot express.
 */
class ShowSpecRecordListType extends TypeToken<List<AlbumsParentInfoBean>> {


	final ShowSpecFragment showSpecFragment;



	ShowSpecRecordListType(ShowSpecFragment showSpecFragment) {
		this.showSpecFragment = showSpecFragment;
	}
}
