/*
 * Runnable whose run only calls refreshData on the newest fragment.
 */
package com.ke.tellthebaby.fragment;

/**
 * 最新列表加载任务
 * 
 */
class NewestLoadTask implements Runnable {

	final NewestFragment fragment;

	NewestLoadTask(NewestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshData();
	}
}
