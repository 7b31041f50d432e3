/*
 * Mixes played accompaniment with recorded voice and writes the result as MP3. run takes one byte
 * block from each queue, turns both into 16-bit samples, averages them sample by sample, and
 * appends the encoded bytes to a file under RecordPaths.baseDir. It loops until stopEncoding
 * clears isRuning. It then sends message 1 to the handler, destroys the encoder, closes the file,
 * and tries to delete the accompaniment PCM file and the base directory. On an exception it
 * releases whatever was set up and dismisses the progress dialog, without sending that message.
 */
package com.ke.tellthebaby.recordutil;

import android.os.Handler;

import com.ke.tellthebaby.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class MixEncoderThread extends Thread {
    private boolean stopped = true;
    private volatile boolean isRuning = true;
    private JNIMp3Encode mp3Encode = new JNIMp3Encode();

    private String recFile;
    private Handler handler;
    private BlockingQueue<byte[]> recordQueue;
    private BlockingQueue<byte[]> playerQueue;
    byte[] temp1;
    byte[] temp;
    private short[] buffer;
    private short[] buffer1;
    short[] buffer2;
    byte[] mp3buf;

    public MixEncoderThread(String filepath, double volumn, Handler handler,
                            BlockingQueue<byte[]> playerQueue, BlockingQueue<byte[]> recordQueue) {
        recFile = filepath;
        this.handler = handler;
        this.playerQueue = playerQueue;
        this.recordQueue = recordQueue;
    }

    private short[] MixerVoiceAndAccompany(short[] voice, short[] accompany,
                                           int readsize) {
        short[] buffer = new short[readsize];
        try {
            for (int i = 0; i < readsize; i++) {
                // Averaging keeps the result in range: 1000 and -200 give 400, and 32767 and 32767
                // give 32767.
                buffer[i] = (short) ((voice[i] + accompany[i]) / 2);
            }
        } catch (Exception e) {
            // stops mixing at the end of the shorter input
        }
        // Positions beyond the shorter input stay 0, and the caller passes the voice length, so
        // the output matches the voice block.
        return buffer;
    }

    public void reset() {

    }

    public short[] toShorts(byte[] src, int size) {
        short[] dest = new short[size];
        for (int i = 0; i < dest.length; i++) {
            // Bytes are read as little-endian pairs, so 0x34, 0x12 give 0x1234; callers pass
            // length / 2, so an odd trailing byte is dropped.
            dest[i] = (short) ((src[i * 2] & 0xff) | (src[i * 2 + 1] & 0xff) << 8);
        }
        return dest;
    }

    public void stopEncoding() {
        isRuning = false;
    }

    public void startEncoding() {
        isRuning = true;
    }

    @Override
    public void run() {
        super.run();
        FileOutputStream recOutputStream = null;
        boolean encoderStarted = false;
        try {
            recOutputStream = new FileOutputStream(
                    new StringBuilder().append(RecordPaths.baseDir)
                            .append(recFile).toString());
            mp3Encode.init(16, 44100);
            // Marks that destroy is needed if a later step throws.
            encoderStarted = true;
            // When nothing arrives, one pass can wait through four polls of 500 ms each, so a stop
            // may take about 2 seconds to be noticed.
            while (isRuning) {
                // Waits up to 500 ms on each queue whose block is still missing. Blocks are mixed
                // only when both arrived.
                if (temp1 == null) {
                    temp1 = playerQueue.poll(500, TimeUnit.MILLISECONDS);
                }
                if (temp == null) {
                    temp = recordQueue.poll(500, TimeUnit.MILLISECONDS);
                }
                if (temp != null && temp1 != null) {
                    buffer1 = toShorts(temp1, temp1.length / 2);
                    buffer = toShorts(temp, temp.length / 2);
                    buffer2 = MixerVoiceAndAccompany(buffer, buffer1,
                            buffer.length);
                    mp3buf = mp3Encode.encode(buffer2, buffer2.length);
                    recOutputStream.write(mp3buf);
                    temp1 = null;
                    temp = null;
                    continue;
                }

                // When only one side arrived, that block is kept and only the missing side is
                // polled again.
                if (temp1 == null) {
                    temp1 = playerQueue.poll(500, TimeUnit.MILLISECONDS);
                }
                if (temp == null) {
                    temp = recordQueue.poll(500, TimeUnit.MILLISECONDS);
                }
            }
            handler.sendEmptyMessage(1);
            // Cleared before destroy so that a failing close does not make the catch block destroy
            // the encoder a second time.
            encoderStarted = false;
            mp3Encode.destroy();
            recOutputStream.close();

            File file = new File(RecordPaths.accompanyPath);
            if (file.exists()) {
                file.delete();
            }

            file = new File(RecordPaths.baseDir);
            if (file.exists()) {
                // File.delete on a directory succeeds only when the directory is empty.
                file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (encoderStarted) {
                mp3Encode.destroy();
            }
            if (recOutputStream != null) {
                try {
                    recOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            UiUtils.dismissProgressDialog();
        }
    }

}
