/*
 * Callback handed a selected PlayerCritici through onSelected.
 */
package com.ke.tellthebaby.adapter;

import com.ke.tellthebaby.bean.PlayerCritici;

public interface PlayerCriticiListener {

	void onSelected(PlayerCritici critici);

}
