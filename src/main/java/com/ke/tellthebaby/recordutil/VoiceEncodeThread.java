/*
 * Encodes queued 16-bit PCM blocks to MP3 on its own thread. run opens a file under
 * RecordPaths.baseDir, initializes the native encoder, and keeps polling the queue while the
 * stopped flag stays true. stopEncoding sets the flag to false; the remaining blocks are then
 * drained, the encoder is destroyed and the file is closed before the handler receives message 1.
 * Any exception skips that message and dismisses the progress dialog instead.
 */
package com.ke.tellthebaby.recordutil;

import android.os.Handler;

import com.ke.tellthebaby.util.UiUtils;

import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class VoiceEncodeThread extends Thread {
    private JNIMp3Encode mp3Encode = new JNIMp3Encode();
    byte[] temp;
    private short[] buffer;
    byte[] mp3buf;

    private boolean ready = true;
    /**
     * Starts true, and only stopEncoding changes it, to false, which ends the polling loop.
     */
    private volatile boolean stopped;
    private String outFile;
    private Handler handler;
    private BlockingQueue<byte[]> recordVoiceQueue;

    public VoiceEncodeThread(String outFile, Handler handler, BlockingQueue<byte[]> dataQueue) {
        this.outFile = outFile;
        this.handler = handler;
        this.recordVoiceQueue = dataQueue;
        stopped = true;
    }

    public void reset() {

    }

    public void stopEncoding() {
        stopped = false;
    }

    public void prepare() {
    }

    public short[] toShorts(byte[] src, int size) {
        short[] dest = new short[size];
        for (int i = 0; i < dest.length; i++) {
            // Bytes are read little-endian, so 0x34, 0x12 give 0x1234; size is the number of
            // shorts.
            dest[i] = (short) ((src[i * 2] & 0xff) | (src[i * 2 + 1] & 0xff) << 8);
        }
        return dest;
    }

    @Override
    public void run() {
        super.run();
        try {
            final FileOutputStream recOutputStream = new FileOutputStream(
                    new StringBuilder().append(RecordPaths.baseDir)
                            .append(outFile).toString());
            try {
                mp3Encode.init(16, 44100);
                try {
                    while (stopped) {
                        // The 200 ms timeout lets the loop recheck the flag about five times a
                        // second when no audio arrives.
                        temp = recordVoiceQueue.poll(200, TimeUnit.MILLISECONDS);

                        if (temp != null) {
                            buffer = toShorts(temp, temp.length / 2);
                            mp3buf = mp3Encode.encode(buffer, buffer.length);
                            recOutputStream.write(mp3buf);
                        }
                    }
                    // Blocks still queued when the flag clears are encoded before closing.
                    while ((temp = recordVoiceQueue.poll()) != null) {
                        buffer = toShorts(temp, temp.length / 2);
                        mp3buf = mp3Encode.encode(buffer, buffer.length);
                        recOutputStream.write(mp3buf);
                    }
                } finally {
                    // Runs only when init returned normally, while the outer finally closes the
                    // file in every case once it has been opened.
                    mp3Encode.destroy();
                }
            } finally {
                recOutputStream.close();
            }
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.dismissProgressDialog();
        }
    }

}
