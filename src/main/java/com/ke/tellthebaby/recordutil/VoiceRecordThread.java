/*
 * Captures microphone audio as 16-bit mono PCM at 44100 Hz. Each block is appended to the file at
 * RecordPaths.voicePath, and a copy is added to the queue passed in. The recorder is created in
 * the constructor and started in run. pause, resume and stop only set volatile flags, and while
 * paused the loop spins without reading.
 */
package com.ke.tellthebaby.recordutil;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;

public class VoiceRecordThread extends Thread {
    private volatile boolean isRuning = true;
    /**
     * Static, so every instance shares one recorder. Constructing a second thread replaces it, and
     * the finally block of either thread sets it to null, so only one instance can be in use at a
     * time.
     */
    private static AudioRecord audioRecord;
    private volatile boolean isPause;
    private BlockingQueue<byte[]> recordVoiceQueue;
    private FileOutputStream wavOutputStream;

    public VoiceRecordThread(BlockingQueue<byte[]> dataQueue) {
        initRecorder();
        recordVoiceQueue = dataQueue;
    }

    private void initRecorder() {
        int miniBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(VoiceAudioSource.audioSource,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, miniBufferSize);
    }

    public void stopRecording() {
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
            int readsize;
            byte[] recordBuf;
            byte[] buffer;

            // 1764 bytes is 882 samples, which is 20 ms of mono audio at 44100 Hz.
            buffer = new byte[1764];
            wavOutputStream = new FileOutputStream(
                    new File(RecordPaths.voicePath));
            audioRecord.startRecording();

            while (isRuning) {
                if (!isPause) {
                    readsize = audioRecord.read(buffer, 0, buffer.length);
                    // A new array per block is needed because buffer is overwritten by the next
                    // read.
                    recordBuf = new byte[readsize];
                    System.arraycopy(buffer, 0, recordBuf, 0, readsize);
                    wavOutputStream.write(recordBuf);
                    recordVoiceQueue.add(recordBuf);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release and close run after a normal stop and after an exception.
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
