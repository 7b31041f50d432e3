/*
 * Records the microphone while an AudioPlayerThread plays the file at playbackPath.
 * VoiceRecordThread fills dataQueue, and VoiceEncodeThread encodes that queue to MP3 under the
 * name mp3File, so only the voice reaches the output; played blocks go to playbackQueue. The first
 * start builds and starts the three threads, and a later start after pause resumes them. start has
 * to run before stop or pause.
 */
package com.ke.tellthebaby.recordutil;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PlaybackRecorder {
    private VoiceRecordThread voiceRecordThread;
    private AudioPlayerThread playbackThread;
    private VoiceEncodeThread encodeThread;
    boolean firstStart = true;

    private BlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<byte[]>();
    private BlockingQueue<byte[]> playbackQueue = new LinkedBlockingQueue<byte[]>();
    private String outFile;
    private Handler handler;
    private String playbackPath;

    public PlaybackRecorder(String playbackPath, String mp3File, Handler handler) {
        this.outFile = mp3File;
        this.handler = handler;
        this.playbackPath = playbackPath;
    }

    public void start() {
        // Clearing discards any voice block still queued when start runs, including blocks
        // captured before a pause that the encoder had not yet taken.
        dataQueue.clear();
        if (firstStart) {
            voiceRecordThread = new VoiceRecordThread(dataQueue);
            voiceRecordThread.resumeRecording();
            voiceRecordThread.start();
            playbackThread = new AudioPlayerThread(playbackPath, playbackQueue);
            playbackThread.play();
            playbackThread.start();
            encodeThread = new VoiceEncodeThread(outFile, handler, dataQueue);
            encodeThread.prepare();
            encodeThread.start();
        } else {
            playbackThread.play();
            voiceRecordThread.resumeRecording();
            encodeThread.prepare();
        }
    }

    /**
     * Stop also releases the playback thread.
     */
    public void stop() {
        voiceRecordThread.stopRecording();
        playbackThread.release();
        encodeThread.stopEncoding();
    }

    public void pause() {
        encodeThread.reset();
        voiceRecordThread.pauseRecording();
        playbackThread.pause();
        firstStart = false;
    }
}
