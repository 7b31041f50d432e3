package com.ke.tellthebaby.util;

/**
 * Marks the host of the tell-story tab: the page that records, which the tab may ask to stop.
 */
public interface StopRecordingListener {
}
