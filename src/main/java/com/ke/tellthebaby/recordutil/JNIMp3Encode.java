/*
 * Declares native calls from two libraries that load when the class initializes; init, encode and
 * destroy serve the encoder threads, and the audio-player calls serve AudioPlayerThread.
 */
package com.ke.tellthebaby.recordutil;

public class JNIMp3Encode {

    public native void init(int inChannel, int inSampleRate);

    public native byte[] encode(short[] buffl, int samples);

    public native void destroy();

    public native int initAudioPlayer(String playerPath, int position);

    public native int getAudioBuf(short[] auBuffer, int lenght);

    public native int getAudioSamplerate();

    public native void closeAduioFile();

    static {
        System.loadLibrary("mp3lame");
        System.loadLibrary("mad");
    }
}
