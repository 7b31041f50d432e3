/*
 * MP3 encoding for com.ke.tellthebaby, built into libmp3lame.so.
 *
 * Wraps the system LAME (libmp3lame.so.0). One encoder at a time: the state
 * is static and shared by recordutil.JNIMp3Encode and multimedia.JNIMp3Encode,
 * so init() on either one replaces the encoder of the other.
 *
 * Input is 16-bit PCM in host order (short[]). For two channels it is
 * interleaved L,R and the length passed to encode() counts shorts, not frames.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <lame/lame.h>

#define DEFAULT_KBPS 128

static pthread_mutex_t enc_lock = PTHREAD_MUTEX_INITIALIZER;
static lame_global_flags *enc;
static int enc_channels = 1;

static int is_mp3_rate(int rate)
{
    static const int rates[] = { 8000, 11025, 12000, 16000, 22050, 24000,
                                 32000, 44100, 48000 };
    unsigned i;
    for (i = 0; i < sizeof rates / sizeof rates[0]; i++)
        if (rates[i] == rate)
            return 1;
    return 0;
}

static void enc_close(void)
{
    if (enc) {
        lame_close(enc);
        enc = NULL;
    }
}

/* Starts a CBR encoder; returns 0, or -1 if LAME rejects the settings. */
static int enc_open(int sample_rate, int channels, int kbps)
{
    enc_close();
    if (channels != 2)
        channels = 1;
    if (kbps > 1000)            /* given in bit/s rather than kbit/s */
        kbps /= 1000;
    if (kbps <= 0)
        kbps = DEFAULT_KBPS;

    enc = lame_init();
    if (!enc)
        return -1;
    lame_set_in_samplerate(enc, sample_rate);
    /* Keep the input rate: LAME would otherwise resample for low bit rates. */
    if (is_mp3_rate(sample_rate))
        lame_set_out_samplerate(enc, sample_rate);
    lame_set_num_channels(enc, channels);
    lame_set_mode(enc, channels == 1 ? MONO : JOINT_STEREO);
    lame_set_brate(enc, kbps);
    lame_set_quality(enc, 5);
    /* The caller streams the bytes out, nobody rewrites a Xing/Info header. */
    lame_set_bWriteVbrTag(enc, 0);
    if (lame_init_params(enc) < 0) {
        enc_close();
        return -1;
    }
    enc_channels = channels;
    return 0;
}

static jbyteArray to_java(JNIEnv *env, const unsigned char *buf, int len)
{
    jbyteArray out;
    if (len < 0)
        len = 0;
    out = (*env)->NewByteArray(env, len);
    if (out && len > 0)
        (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *)buf);
    return out;
}

/* Encodes `count` shorts of pcm; always returns an array (empty on error). */
static jbyteArray enc_encode(JNIEnv *env, jshortArray pcm, jint count)
{
    jbyteArray out;
    jshort *in;
    unsigned char *mp3;
    int frames, size, n = 0;

    if (pcm == NULL || count <= 0)
        return to_java(env, NULL, 0);
    if (count > (*env)->GetArrayLength(env, pcm))
        count = (*env)->GetArrayLength(env, pcm);

    pthread_mutex_lock(&enc_lock);
    if (!enc) {
        pthread_mutex_unlock(&enc_lock);
        return to_java(env, NULL, 0);
    }
    frames = count / enc_channels;
    size = frames + frames / 4 + 7200;  /* LAME's worst case */
    mp3 = malloc(size);
    in = (*env)->GetShortArrayElements(env, pcm, NULL);
    if (mp3 && in) {
        if (enc_channels == 2)
            n = lame_encode_buffer_interleaved(enc, in, frames, mp3, size);
        else
            n = lame_encode_buffer(enc, in, in, frames, mp3, size);
    }
    if (in)
        (*env)->ReleaseShortArrayElements(env, pcm, in, JNI_ABORT);
    pthread_mutex_unlock(&enc_lock);

    out = to_java(env, mp3, n);
    free(mp3);
    return out;
}

/*
 * Flushes and closes the encoder. The methods return void, so the last
 * frames LAME still holds cannot reach the caller and are dropped.
 */
static void enc_destroy(void)
{
    unsigned char tail[7200];

    pthread_mutex_lock(&enc_lock);
    if (enc)
        lame_encode_flush(enc, tail, sizeof tail);
    enc_close();
    pthread_mutex_unlock(&enc_lock);
}

/* ---- com.ke.tellthebaby.recordutil.JNIMp3Encode ---- */

/* Called as init(16, 44100): the first argument is the bit depth (only 16
 * is supported); the input is mono. */
JNIEXPORT void JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_init(JNIEnv *env, jobject obj,
        jint inChannel, jint inSampleRate)
{
    (void)env; (void)obj; (void)inChannel;
    pthread_mutex_lock(&enc_lock);
    enc_open(inSampleRate, 1, DEFAULT_KBPS);
    pthread_mutex_unlock(&enc_lock);
}

JNIEXPORT jbyteArray JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_encode(JNIEnv *env, jobject obj,
        jshortArray buffl, jint samples)
{
    (void)obj;
    return enc_encode(env, buffl, samples);
}

JNIEXPORT void JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_destroy(JNIEnv *env, jobject obj)
{
    (void)env; (void)obj;
    enc_destroy();
}

/* ---- com.ke.tellthebaby.multimedia.JNIMp3Encode ---- */

/* bitRate in kbit/s (values above 1000 are taken as bit/s); 0 means 128. */
JNIEXPORT void JNICALL
Java_com_ke_tellthebaby_multimedia_JNIMp3Encode_init(JNIEnv *env, jobject obj,
        jint sampleRate, jint channels, jint bitRate)
{
    (void)env; (void)obj;
    pthread_mutex_lock(&enc_lock);
    enc_open(sampleRate, channels, bitRate);
    pthread_mutex_unlock(&enc_lock);
}

JNIEXPORT jbyteArray JNICALL
Java_com_ke_tellthebaby_multimedia_JNIMp3Encode_encode(JNIEnv *env, jobject obj,
        jshortArray buffer, jint length)
{
    (void)obj;
    return enc_encode(env, buffer, length);
}

JNIEXPORT void JNICALL
Java_com_ke_tellthebaby_multimedia_JNIMp3Encode_destroy(JNIEnv *env, jobject obj)
{
    (void)env; (void)obj;
    enc_destroy();
}
