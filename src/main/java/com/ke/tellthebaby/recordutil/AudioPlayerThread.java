/*
 * Plays an audio file through an AudioTrack and hands each played block to a queue. The
 * constructor opens the file through the native JNIMp3Encode decoder; unless that returns -1, it
 * builds a stereo 16-bit track. run then pulls 882-sample blocks, pads short reads with zeros,
 * converts them to bytes, runs the native volume adjustment with the shared gain, and writes each
 * block to the track and to the queue. play must be called before run produces output, because the
 * inner loop runs only while the static bPlay flag is set.
 */
package com.ke.tellthebaby.recordutil;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

public class AudioPlayerThread extends Thread {
    private JNIMp3Encode audioplay = new JNIMp3Encode();
    private String playerPath;
    private int playerState;
    /**
     * Static, so setVolume changes the gain for every instance, taking effect from the next block
     * each one processes.
     */
    private static double PLAY_VOLUMN = 0.5;

    private int miniBufferSize;
    private short[] buffer2;
    private AudioTrack audioTrack;
    private int micSamplerate;
    private volatile boolean isPause = false;
    private volatile boolean isRuning = false;
    /**
     * Shared by all instances because it is static, so release on any one of them ends the inner
     * loop for all of them.
     */
    private static volatile boolean bPlay = false;

    private AdjustVolumn adjustvolumn = new AdjustVolumn();
    private BlockingQueue<byte[]> playerQueue;

    public AudioPlayerThread(String playerPath, BlockingQueue<byte[]> dataQueue) {
        playerQueue = dataQueue;
        this.playerPath = playerPath;
        // A null path skips opening and leaves playerState at 0, which still counts as success
        // below.
        if (playerPath != null) {
            playerState = audioplay.initAudioPlayer(playerPath, 0);
        }
        if (playerState != -1) {
            isRuning = true;
            initTrack();
            buffer2 = new short[882];

        }
    }

    public static void setVolume(double pVolumn) {
        PLAY_VOLUMN = pVolumn;
    }

    // splits a 16-bit sample into little-endian bytes
    private byte[] short2byte(short s) {
        byte[] buffer = new byte[2];
        for (int i = 0; i < buffer.length; i++) {
            // i = 0 shifts by 0 and i = 1 shifts by 8, so 0x1234 yields {0x34, 0x12}.
            int offsetEnd = (buffer.length - 2 + i) * 8;
            buffer[i] = (byte) ((s >>> offsetEnd) & 0xff);
        }
        return buffer;
    }

    private void initTrack() {
        micSamplerate = audioplay.getAudioSamplerate();
        micSamplerate = micSamplerate / 2;
        miniBufferSize = AudioTrack.getMinBufferSize(micSamplerate,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                micSamplerate,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                miniBufferSize,
                AudioTrack.MODE_STREAM);
    }

    public void release() {
        isRuning = false;
        isPause = false;
        bPlay = false;
        if (audioTrack == null) {
            return;
        }
        audioTrack.stop();
        audioTrack.release();
    }

    public void pause() {
        if (audioTrack != null) {
            audioTrack.pause();
        }
        isPause = true;
    }

    public void play() {
        if (audioTrack == null) {
            return;
        }
        audioTrack.play();
        isPause = false;
        bPlay = true;
    }

    @Override
    public void run() {
        super.run();

        while (isRuning) {
            try {
                while (bPlay) {
                    if (!isPause) {
                        int samplenum = audioplay
                                .getAudioBuf(buffer2, buffer2.length);
                        // When getAudioBuf returns -1, the file is reopened at position 0 and read
                        // again, so it loops until playback is stopped.
                        if (samplenum == -1) {
                            audioplay.initAudioPlayer(playerPath, 0);
                            continue;
                        }
                        // A short read of 500 samples zeroes indices 500 to 881, so every block
                        // keeps its full 1764-byte length.
                        Arrays.fill(buffer2, samplenum, buffer2.length, (short) 0);

                        byte[] buffer = new byte[buffer2.length * 2];
                        for (int i = 0; i < buffer2.length; i++) {
                            byte[] temp = short2byte(buffer2[i]);
                            buffer[i * 2] = temp[0];
                            buffer[i * 2 + 1] = temp[1];
                        }

                        adjustvolumn.adjust(buffer, PLAY_VOLUMN);
                        audioTrack.write(buffer, 0, buffer.length);
                        playerQueue.add(buffer);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
