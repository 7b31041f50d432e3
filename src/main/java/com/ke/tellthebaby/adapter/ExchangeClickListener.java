/*
 * Click handler for a row's exchange button; it passes the card's pcId to exchangePoints, where it
 * becomes the request's card id and later decides the credit deduction.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.bean.CardBean;

class ExchangeClickListener implements View.OnClickListener {
    final ConvertAdapter adapter;
    private final CardBean card;

    ExchangeClickListener(ConvertAdapter adapter, CardBean bean) {
        this.adapter = adapter;
        this.card = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.exchangePoints(card.getPcId().intValue());
    }
}
