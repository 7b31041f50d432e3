/*
 * Captures microphone audio as 16-bit mono PCM at 44100 Hz on its own thread. Each block it reads
 * is appended to the file at RecordPaths.voicePath and also pushed onto the queue given to the
 * constructor, where an encoder thread picks it up. The recorder is built in the constructor and
 * starts when run begins. The pause, resume and stop methods only flip volatile flags, which the
 * loop checks on each pass.
 */
package com.ke.tellthebaby.recordutil;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;

/**
 * 录音线程，录音时，同时播放背景音乐
 */
public class AccompanyRecordThread extends Thread {
    private volatile boolean isRuning = true;
    private AudioRecord audioRecord;
    private volatile boolean isPause;
    private BlockingQueue<byte[]> recordVoiceQueue;
    private FileOutputStream wavOutputStream;

    public AccompanyRecordThread(BlockingQueue<byte[]> dataQueue) {
        initRecorder();
        recordVoiceQueue = dataQueue;
    }

    private void initRecorder() {
        int miniBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(AccompanyAudioSource.audioSource,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, miniBufferSize);
    }

    public void stopRecording() {
        isPause = false;
        isRuning = false;
    }

    public void pauseRecording() {
        isPause = true;
    }

    public void resumeRecording() {
        isPause = false;
    }

    @Override
    public void run() {
        try {
            // 1764 bytes is 882 16-bit samples, which is 20 ms of mono audio at 44100 Hz.
            byte[] buffer = new byte[1764];
            wavOutputStream = new FileOutputStream(new File(RecordPaths.voicePath));
            audioRecord.startRecording();

            while (isRuning) {
                if (!isPause) {
                    int readsize = audioRecord.read(buffer, 0, buffer.length);

                    // A fresh array per block is needed because buffer is overwritten by the next
                    // read while the queued copy may still be waiting to be consumed.
                    byte[] recordBuf = new byte[readsize];
                    System.arraycopy(buffer, 0, recordBuf, 0, readsize);

                    wavOutputStream.write(recordBuf);
                    recordVoiceQueue.add(recordBuf);
                }
            }
            // Release and close run here after a normal stop, and in finally after an exception.
            audioRecord.release();
            wavOutputStream.close();

            // Nulling the field keeps the finally block from releasing it again; the stream is
            // closed a second time there, which FileOutputStream allows.
            audioRecord = null;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            if (wavOutputStream != null) {
                try {
                    wavOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
