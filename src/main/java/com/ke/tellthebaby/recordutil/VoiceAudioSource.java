/*
 * Holds the microphone source that VoiceRecordThread reads when it builds its AudioRecord.
 */
package com.ke.tellthebaby.recordutil;

import android.media.MediaRecorder;

class VoiceAudioSource {
    static int audioSource = MediaRecorder.AudioSource.MIC;
}
