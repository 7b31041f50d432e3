/*
 * Exposes native init, encode and destroy methods implemented in the mp3lame library.
 */
package com.ke.tellthebaby.multimedia;

public class JNIMp3Encode {
    public native void init(int sampleRate, int channels, int bitRate);

    public native byte[] encode(short[] buffer, int length);

    public native void destroy();

    static {
        // Runs once at class initialization; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("mp3lame");
    }
}
