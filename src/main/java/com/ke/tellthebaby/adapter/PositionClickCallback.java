package com.ke.tellthebaby.adapter;

/**
 * Item点击action接口
 */
public interface PositionClickCallback {

    /**
     * item点击响应回调
     */
    void onPositionClick(int position);

}
