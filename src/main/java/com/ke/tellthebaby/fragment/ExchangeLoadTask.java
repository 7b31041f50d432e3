/*
 * A Runnable that asks its ExchangeFragment to request data, with no paging state reset first.
 */
package com.ke.tellthebaby.fragment;

class ExchangeLoadTask implements Runnable {
    final ExchangeFragment fragment;
    ExchangeLoadTask(ExchangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.requestData();
    }
}
