/*
 * Runs a duet session. AccompanyRecordThread records the microphone into voiceQueue,
 * AudioPlayerThread plays the accompaniment file into accompanyQueue, and MixEncoderThread reads
 * both queues, mixes them and encodes the result into a file named by voicePath under
 * RecordPaths.baseDir. The first start creates and starts all three threads, and a start after
 * pause resumes the same threads. start must therefore come before stop, pause or releasePlayback.
 */
package com.ke.tellthebaby.recordutil;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DuetRecorder {
    private AudioPlayerThread playbackThread;
    private AccompanyRecordThread accompanyRecorder;
    private MixEncoderThread mixEncoder;
    /**
     * True until the first pause; in start it chooses between building new threads and resuming
     * the existing ones.
     */
    boolean recording = true;
    private BlockingQueue<byte[]> accompanyQueue = new LinkedBlockingQueue<byte[]>();
    private BlockingQueue<byte[]> voiceQueue = new LinkedBlockingQueue<byte[]>();
    private String voicePath;
    private String accompanyPath;
    private Handler handler;

    public DuetRecorder(String accompanyPath, String voicePath, Handler handler) {
        this.accompanyPath = accompanyPath;
        this.voicePath = voicePath;
        this.handler = handler;
    }

    public void start() {
        accompanyQueue.clear();
        if (recording) {
            accompanyRecorder = new AccompanyRecordThread(voiceQueue);
            accompanyRecorder.resumeRecording();
            accompanyRecorder.start();
            playbackThread = new AudioPlayerThread(accompanyPath, accompanyQueue);
            playbackThread.play();
            playbackThread.start();
            mixEncoder = new MixEncoderThread(voicePath, 1d, handler,
                    accompanyQueue, voiceQueue);
            mixEncoder.start();
        } else {
            playbackThread.play();
            accompanyRecorder.resumeRecording();
            mixEncoder.startEncoding();
        }
    }

    /**
     * Playback keeps running after stop until releasePlayback is called.
     */
    public void stop() {
        accompanyRecorder.stopRecording();
        mixEncoder.stopEncoding();
    }

    public void pause() {
        mixEncoder.reset();
        accompanyRecorder.pauseRecording();
        playbackThread.pause();
        recording = false;
    }

    public void releasePlayback() {
        playbackThread.release();
    }
}
