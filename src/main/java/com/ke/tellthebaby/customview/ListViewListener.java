package com.ke.tellthebaby.customview;

/**
 * The same contract as OnRefreshLoadListener, under the name the older screens implement.
 */
public interface ListViewListener extends OnRefreshLoadListener {
}
