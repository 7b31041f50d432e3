/*
 * Records the microphone straight to MP3. VoiceRecordThread fills dataQueue, and VoiceEncodeThread
 * encodes it to the file named by mp3File. The first start creates both threads, a start after
 * pause resumes them, and stop ends both loops. start has to come first.
 */
package com.ke.tellthebaby.recordutil;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class VoiceRecorder {
    private VoiceRecordThread voiceRecordThread;
    private VoiceEncodeThread encodeThread;
    boolean firstStart = true;

    private BlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<byte[]>();
    private String outFile;
    private Handler handler;

    public VoiceRecorder(String wavFile, String mp3File, Handler handler) {
        this.outFile = mp3File;
        this.handler = handler;
    }

    public void start() {
        // Any block still queued when start runs is discarded without being encoded.
        dataQueue.clear();
        if (firstStart) {
            voiceRecordThread = new VoiceRecordThread(dataQueue);
            voiceRecordThread.resumeRecording();
            voiceRecordThread.start();
            encodeThread = new VoiceEncodeThread(outFile, handler, dataQueue);
            encodeThread.prepare();
            encodeThread.start();
        } else {

            voiceRecordThread.resumeRecording();
            encodeThread.prepare();
        }
    }

    public void stop() {
        voiceRecordThread.stopRecording();
        encodeThread.stopEncoding();
    }

    public void pause() {
        voiceRecordThread.pauseRecording();
        encodeThread.reset();
        firstStart = false;
    }
}
