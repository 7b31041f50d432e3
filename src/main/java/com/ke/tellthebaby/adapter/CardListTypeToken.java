/*
 * Gson TypeToken subclass that captures List<CardBean> as a type, so a JSON array parses into card
 * objects.
 */
package com.ke.tellthebaby.adapter;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.CardBean;

import java.util.List;

class CardListTypeToken extends TypeToken<List<CardBean>> {
	CardListResponseListener listener;
	
	CardListTypeToken(CardListResponseListener listener) {
		this.listener = listener;
	}
}
