/*
 * Gson type token capturing List<AlbumsParentInfoBean>, letting fromJson build a typed album list
 * from a JSON array.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsParentInfoBean;

import java.util.List;

class SomeoneAlbumAlbumListType extends TypeToken<List<AlbumsParentInfoBean>> {


	final SomeoneAlbumFragment someoneAlbumFragment;



	SomeoneAlbumAlbumListType(SomeoneAlbumFragment someoneAlbumFragment) {
		this.someoneAlbumFragment = someoneAlbumFragment;
	}
}
