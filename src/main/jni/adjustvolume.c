/*
 * Gain for com.ke.tellthebaby.recordutil.AdjustVolumn, built into
 * libadjustvolume.so.
 */
#include <jni.h>

/*
 * Scales the 16-bit little-endian PCM in inputData in place by gain,
 * rounding and clipping to the 16-bit range. An odd trailing byte is left
 * alone. Returns the number of bytes adjusted, or -1 for a null array.
 */
JNIEXPORT jint JNICALL
Java_com_ke_tellthebaby_recordutil_AdjustVolumn_adjust(JNIEnv *env, jobject obj,
        jbyteArray inputData, jdouble gain)
{
    unsigned char *p;
    jint len, i;

    (void)obj;
    if (inputData == NULL)
        return -1;
    len = (*env)->GetArrayLength(env, inputData) & ~1;
    p = (*env)->GetPrimitiveArrayCritical(env, inputData, NULL);
    if (p == NULL)
        return -1;
    for (i = 0; i < len; i += 2) {
        double v = (double)(short)(p[i] | p[i + 1] << 8) * gain;
        int s;
        if (v >= 32767.0)
            s = 32767;
        else if (v <= -32768.0)
            s = -32768;
        else
            s = (int)(v < 0 ? v - 0.5 : v + 0.5);
        p[i] = (unsigned char)(s & 0xff);
        p[i + 1] = (unsigned char)((s >> 8) & 0xff);
    }
    (*env)->ReleasePrimitiveArrayCritical(env, inputData, p, 0);
    return len;
}
