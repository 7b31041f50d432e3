/*
 * Callback that receives a new integer position.
 */
package com.ke.tellthebaby.request;

public interface PositionListener {
    void onPositionChanged(int position);
}
