/*
 * Runnable whose run only calls requestData on the obtain fragment.
 */
package com.ke.tellthebaby.fragment;

/**
 * 猎取列表加载任务
 * 
 */
class ObtainLoadTask implements Runnable {

	final ObtainFragment fragment;

	ObtainLoadTask(ObtainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestData();
	}
}
