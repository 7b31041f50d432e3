package com.ke.tellthebaby;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import com.ke.tellthebaby.recordutil.AccompanyRecordThread;
import com.ke.tellthebaby.recordutil.AudioPlayerThread;
import com.ke.tellthebaby.recordutil.MixEncoderThread;
import com.ke.tellthebaby.recordutil.VoiceEncodeThread;
import com.ke.tellthebaby.recordutil.VoiceRecordThread;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sound hardware as the recorders meet it, in step with Robolectric's clock: the microphone
 * gives a tone at 44.1 kHz 16-bit mono as fast as the clock runs, and a playing AudioTrack takes
 * data as fast as it would play it. What the app does not read while it has paused is lost, as in
 * a real recorder's overrun. Waits give up after a second of real time so threads of a finished
 * test do not hang.
 */
final class Studio {
	private Studio() {
	}

	/** How far behind a reader or writer may fall before the lost time is skipped. */
	private static final long SLACK_MS = 150;

	/** Bytes per millisecond from the moment a stream first moved, and how many were moved. */
	static class Stream {
		final double bytesPerMs;
		long startMs = -1;
		long moved;

		Stream(double bytesPerMs) {
			this.bytesPerMs = bytesPerMs;
		}

		synchronized long due() {
			return startMs < 0 ? 0 : (long) ((SystemClock.uptimeMillis() - startMs) * bytesPerMs);
		}

		/** Waits until the clock allows size more bytes; false when it gave up. */
		boolean take(int size) {
			synchronized (this) {
				if (startMs < 0) {
					startMs = SystemClock.uptimeMillis();
				}
				if (due() - moved > SLACK_MS * bytesPerMs) {
					moved = due();
				}
			}
			long giveUp = System.currentTimeMillis() + 1000;
			while (due() - moved < size) {
				if (System.currentTimeMillis() > giveUp) {
					return false;
				}
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					return false;
				}
			}
			synchronized (this) {
				moved += size;
			}
			return true;
		}

		/** True when less than one 20 ms block is still due. */
		boolean caughtUp() {
			return due() - moved < bytesPerMs * 20;
		}
	}

	/** A microphone hearing a 440 Hz tone. */
	static final class Mic extends Stream implements ShadowAudioRecord.AudioRecordSource {
		private long sample;

		Mic() {
			super(44100 * 2 / 1000.0);
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			if (!take(size)) {
				return 0;
			}
			for (int i = 0; i + 1 < size; i += 2, sample++) {
				short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 44100));
				data[offset + i] = (byte) s;
				data[offset + i + 1] = (byte) (s >> 8);
			}
			return size;
		}
	}

	static final Map<AudioRecord, Mic> mics = new ConcurrentHashMap<AudioRecord, Mic>();
	static final Map<AudioTrack, Stream> speakers = new ConcurrentHashMap<AudioTrack, Stream>();

	private static final ShadowAudioTrack.OnAudioDataWrittenListener SPEAKER = new ShadowAudioTrack.OnAudioDataWrittenListener() {
		@Override
		public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
			Stream stream = speakers.get(track);
			if (stream == null) {
				stream = new Stream(track.getSampleRate() * track.getChannelCount() * 2 / 1000.0);
				speakers.put(track, stream);
			}
			stream.take(data.length);
		}
	};

	/** Installs the tone microphone and the paced speaker; call before recording starts. */
	static void open() {
		mics.clear();
		speakers.clear();
		ShadowAudioRecord.setSourceProvider(record -> mics.computeIfAbsent(record, r -> new Mic()));
		ShadowAudioTrack.addAudioDataListener(SPEAKER);
	}

	/** Ends the recorder threads a test left running (a take never finished, music left paused). */
	static void close() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			try {
				if (thread instanceof VoiceRecordThread) {
					((VoiceRecordThread) thread).stopRecording();
				} else if (thread instanceof AccompanyRecordThread) {
					((AccompanyRecordThread) thread).stopRecording();
				} else if (thread instanceof VoiceEncodeThread) {
					((VoiceEncodeThread) thread).stopEncoding();
				} else if (thread instanceof MixEncoderThread) {
					((MixEncoderThread) thread).stopEncoding();
				} else if (thread instanceof AudioPlayerThread) {
					((AudioPlayerThread) thread).release();
				}
			} catch (IllegalStateException alreadyReleased) {
				// the track was released before; the thread has been told to end all the same
			}
		}
		ShadowAudioTrack.removeAudioDataListener(SPEAKER);
		ShadowAudioRecord.clearSource();
	}

	/** Waits until an encoder has written all it was given: the file stops growing. */
	static void settle(String path) throws Exception {
		long[] last = {-1, 0};
		AppTest.waitFor(() -> {
			long length = new File(path).length();
			if (length != last[0]) {
				last[0] = length;
				last[1] = System.currentTimeMillis();
				return false;
			}
			return System.currentTimeMillis() - last[1] > 150;
		});
	}

	/** True when every open microphone and playing speaker has taken what the clock allows. */
	static boolean caughtUp() {
		for (Map.Entry<AudioRecord, Mic> mic : mics.entrySet()) {
			if (mic.getKey().getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && !mic.getValue().caughtUp()) {
				return false;
			}
		}
		for (Map.Entry<AudioTrack, Stream> speaker : speakers.entrySet()) {
			if (speaker.getKey().getPlayState() == AudioTrack.PLAYSTATE_PLAYING && !speaker.getValue().caughtUp()) {
				return false;
			}
		}
		return true;
	}
}
