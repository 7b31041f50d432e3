package com.ke.tellthebaby.adapter;

/**
 * 适配器标记接口.
 */
public interface AdapterMarker {

}
