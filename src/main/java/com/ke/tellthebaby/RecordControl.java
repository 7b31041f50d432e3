/*
 * Declares stop, resume and pause callbacks for recording; RecordStateCallback implements them.
 */
package com.ke.tellthebaby;

public interface RecordControl {
    void stopRecording();
    void resumeRecording();
    void pauseRecording();
}
