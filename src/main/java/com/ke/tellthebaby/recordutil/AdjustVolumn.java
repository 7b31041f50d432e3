/*
 * Java entry point to a native gain routine. The constructor loads the adjustvolume library and
 * prints and swallows any load failure.
 */
package com.ke.tellthebaby.recordutil;

public class AdjustVolumn {

    public AdjustVolumn() {
        loadNativeLibrary();
    }

    public void loadNativeLibrary() {
        try {
            System.loadLibrary("adjustvolume");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public native int adjust(byte[] inputData, double gain);
}
