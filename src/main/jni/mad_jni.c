/*
 * MP3 decoding for com.ke.tellthebaby.recordutil.JNIMp3Encode, built into
 * libmad.so.
 *
 * Wraps the system libmad (libmad.so.0). One open file at a time (static
 * state). Output is mono 16-bit PCM at the file's sample rate: stereo files
 * are mixed down, so 882 samples are 20 ms at 44100 Hz, like the mic blocks
 * they are mixed with.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <mad.h>

#define INBUF_SIZE 16384

static pthread_mutex_t dec_lock = PTHREAD_MUTEX_INITIALIZER;
static FILE *dec_file;
static struct mad_stream stream;
static struct mad_frame frame;
static struct mad_synth synth;
static unsigned char inbuf[INBUF_SIZE + MAD_BUFFER_GUARD];
static int input_done;          /* whole file handed to libmad */
static int decode_done;         /* no more frames */
static unsigned pcm_pos;        /* next unread sample in synth.pcm */
static int sample_rate;

static void dec_close(void)
{
    if (!dec_file)
        return;
    fclose(dec_file);
    dec_file = NULL;
    mad_synth_finish(&synth);
    mad_frame_finish(&frame);
    mad_stream_finish(&stream);
}

/* Moves the unread rest to the front of inbuf and reads more after it. */
static int refill(void)
{
    size_t keep = 0, got;

    if (input_done)
        return 0;
    if (stream.next_frame) {
        keep = stream.bufend - stream.next_frame;
        memmove(inbuf, stream.next_frame, keep);
    }
    got = fread(inbuf + keep, 1, INBUF_SIZE - keep, dec_file);
    if (got == 0) {
        /* libmad needs MAD_BUFFER_GUARD zero bytes after the last frame. */
        memset(inbuf + keep, 0, MAD_BUFFER_GUARD);
        got = MAD_BUFFER_GUARD;
        input_done = 1;
    }
    mad_stream_buffer(&stream, inbuf, keep + got);
    stream.error = MAD_ERROR_NONE;
    return 1;
}

/* Decodes the next frame into synth; returns 0 at the end of the file. */
static int next_frame(void)
{
    if (decode_done)
        return 0;
    for (;;) {
        if (stream.buffer == NULL || stream.error == MAD_ERROR_BUFLEN) {
            if (!refill())
                break;
        }
        if (mad_frame_decode(&frame, &stream) == 0) {
            mad_synth_frame(&synth, &frame);
            pcm_pos = 0;
            if (synth.pcm.samplerate)
                sample_rate = synth.pcm.samplerate;
            return 1;
        }
        if (stream.error != MAD_ERROR_BUFLEN && !MAD_RECOVERABLE(stream.error))
            break;              /* recoverable errors: skip junk, ID3 tags */
    }
    decode_done = 1;
    return 0;
}

/* Seeks to `pos`, then past an ID3v2 tag found there (its bytes could
 * otherwise be taken for an MPEG frame). Returns 0, or -1 on error. */
static int seek_audio(long pos)
{
    unsigned char h[10];
    long size;

    if (fseek(dec_file, pos, SEEK_SET) != 0)
        return -1;
    if (fread(h, 1, sizeof h, dec_file) == sizeof h && memcmp(h, "ID3", 3) == 0
            && !((h[6] | h[7] | h[8] | h[9]) & 0x80)) {
        size = ((long)h[6] << 21) | (h[7] << 14) | (h[8] << 7) | h[9];
        pos += 10 + size + ((h[5] & 0x10) ? 10 : 0);   /* footer flag */
    }
    return fseek(dec_file, pos, SEEK_SET);
}

static jshort to_short(mad_fixed_t s)
{
    s += 1L << (MAD_F_FRACBITS - 16);           /* round */
    if (s >= MAD_F_ONE)
        s = MAD_F_ONE - 1;
    else if (s < -MAD_F_ONE)
        s = -MAD_F_ONE;
    return (jshort)(s >> (MAD_F_FRACBITS + 1 - 16));
}

/*
 * Opens playerPath for decoding from byte offset `position` (0 = start; an
 * ID3v2 tag there is skipped) and decodes the first frame so that
 * getAudioSamplerate() is known. Returns 0, or -1 if the file cannot be
 * opened or seeked or holds no MPEG audio frame (the caller only tests
 * for -1).
 */
JNIEXPORT jint JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_initAudioPlayer(JNIEnv *env,
        jobject obj, jstring playerPath, jint position)
{
    const char *path;
    int ok = 0;

    (void)obj;
    if (playerPath == NULL || position < 0)
        return -1;
    path = (*env)->GetStringUTFChars(env, playerPath, NULL);
    if (path == NULL)
        return -1;

    pthread_mutex_lock(&dec_lock);
    dec_close();
    sample_rate = 0;
    dec_file = fopen(path, "rb");
    if (dec_file) {
        mad_stream_init(&stream);
        mad_frame_init(&frame);
        mad_synth_init(&synth);
        input_done = decode_done = 0;
        pcm_pos = 0;
        ok = seek_audio(position) == 0 && next_frame();
        if (!ok)
            dec_close();
    }
    pthread_mutex_unlock(&dec_lock);

    (*env)->ReleaseStringUTFChars(env, playerPath, path);
    return ok ? 0 : -1;
}

/*
 * Fills auBuffer with up to `lenght` mono samples. Returns the number
 * written (less than lenght only for the last block of the file), or -1 at
 * the end of the file or when no file is open.
 */
JNIEXPORT jint JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_getAudioBuf(JNIEnv *env,
        jobject obj, jshortArray auBuffer, jint lenght)
{
    jshort *out;
    jint n = 0;

    (void)obj;
    if (auBuffer == NULL)
        return -1;
    if (lenght > (*env)->GetArrayLength(env, auBuffer))
        lenght = (*env)->GetArrayLength(env, auBuffer);
    if (lenght <= 0)
        return 0;

    pthread_mutex_lock(&dec_lock);
    if (!dec_file) {
        pthread_mutex_unlock(&dec_lock);
        return -1;
    }
    out = (*env)->GetShortArrayElements(env, auBuffer, NULL);
    if (out) {
        while (n < lenght) {
            if (pcm_pos >= synth.pcm.length && !next_frame())
                break;
            for (; pcm_pos < synth.pcm.length && n < lenght; pcm_pos++) {
                mad_fixed_t s = synth.pcm.samples[0][pcm_pos];
                if (synth.pcm.channels == 2)
                    s = (s + synth.pcm.samples[1][pcm_pos]) / 2;
                out[n++] = to_short(s);
            }
        }
        (*env)->ReleaseShortArrayElements(env, auBuffer, out, 0);
    }
    pthread_mutex_unlock(&dec_lock);
    return n > 0 ? n : -1;
}

/* Sample rate of the open file in Hz, 0 if none is open. */
JNIEXPORT jint JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_getAudioSamplerate(JNIEnv *env,
        jobject obj)
{
    jint rate;

    (void)env; (void)obj;
    pthread_mutex_lock(&dec_lock);
    rate = dec_file ? sample_rate : 0;
    pthread_mutex_unlock(&dec_lock);
    return rate;
}

/* Closes the open file; safe to call when none is open. */
JNIEXPORT void JNICALL
Java_com_ke_tellthebaby_recordutil_JNIMp3Encode_closeAduioFile(JNIEnv *env,
        jobject obj)
{
    (void)env; (void)obj;
    pthread_mutex_lock(&dec_lock);
    dec_close();
    pthread_mutex_unlock(&dec_lock);
}
