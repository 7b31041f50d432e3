package com.ke.tellthebaby;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.recordutil.JNIMp3Encode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's folders on external storage and the MP3 files tests put there or read back, made and
 * read with the app's own native codec.
 */
final class Sdcard {
	private Sdcard() {
	}

	/**
	 * StoragePaths keeps the folder of the first test in this JVM, so the files of earlier tests
	 * are cleared and the folders made as the splash makes them on a fresh install.
	 */
	static void fresh() {
		delete(new File(StoragePaths.appDir));
		new File(StoragePaths.backMusicDir).mkdirs();
	}

	/** The built-in tracks as the splash copies them from res/raw on start. */
	static void builtInTracks() throws IOException {
		int[] raw = {R.raw.aa, R.raw.bb, R.raw.cc, R.raw.dd};
		String[] names = {"aa.mp3", "bb.mp3", "cc.mp3", "dd.mp3"};
		for (int i = 0; i < raw.length; i++) {
			try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(raw[i])) {
				Files.copy(in, Paths.get(StoragePaths.backMusicDir + names[i]), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** A sine tone of the given length, as 16-bit mono samples. */
	static short[] tone(int sampleRate, double seconds) {
		short[] samples = new short[(int) (sampleRate * seconds)];
		for (int i = 0; i < samples.length; i++) {
			samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate));
		}
		return samples;
	}

	/** Encodes a tone into an MP3 file at the given sample rate. */
	static File mp3(File file, int sampleRate, double seconds) throws IOException {
		file.getParentFile().mkdirs();
		JNIMp3Encode encoder = new JNIMp3Encode();
		encoder.init(16, sampleRate);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(encoder.encode(tone(sampleRate, seconds), (int) (sampleRate * seconds)));
		}
		encoder.destroy();
		return file;
	}

	/** Decodes an MP3 file to the end and returns its length in seconds. */
	static double seconds(String path) {
		JNIMp3Encode decoder = new JNIMp3Encode();
		if (decoder.initAudioPlayer(path, 0) == -1) {
			return -1;
		}
		short[] buffer = new short[882];
		long samples = 0;
		int n;
		while ((n = decoder.getAudioBuf(buffer, buffer.length)) != -1) {
			samples += n;
		}
		double seconds = (double) samples / decoder.getAudioSamplerate();
		decoder.closeAduioFile();
		return seconds;
	}
}
