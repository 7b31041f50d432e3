/*
 * Calls the native audio wrappers directly, without Robolectric. It encodes two seconds of a 440
 * Hz sine tone to an mp3 file, decodes that file back with the same object to count the samples,
 * and checks that the volume adjuster doubles 16-bit samples in place and clips them at the top of
 * the range.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ke.tellthebaby.recordutil.AdjustVolumn;
import com.ke.tellthebaby.recordutil.JNIMp3Encode;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The native libraries the recorder and the music player load: mp3lame, mad and adjustvolume. */
public class NativeAudioTest {

	@Test
	public void pcmEncodedToMp3DecodesBackAt44100() throws Exception {
		JNIMp3Encode codec = new JNIMp3Encode();
		File mp3 = File.createTempFile("tone", ".mp3");
		FileOutputStream out = new FileOutputStream(mp3);
		// The encoder is set up before any encode call and released after the last one, before the
		// file is closed.
		codec.init(16, 44100);
		// 882 samples are 1/50 s at 44100 Hz, so 100 blocks make 88200 samples, which is two
		// seconds.
		short[] block = new short[882];
		for (int n = 0; n < 100; n++) {
			for (int i = 0; i < block.length; i++) {
				// Using the running index n*882+i keeps the wave smooth across block edges. An
				// amplitude of 8000 stays well inside the short range.
				block[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (n * block.length + i) / 44100.0));
			}
			// Each encode call returns the mp3 bytes ready so far, which are appended to the file.
			out.write(codec.encode(block, block.length));
		}
		codec.destroy();
		out.close();

		// A return of 0 means the file opened for decoding.
		assertEquals(0, codec.initAudioPlayer(mp3.getPath(), 0));
		assertEquals(44100, codec.getAudioSamplerate());
		int samples = 0;
		int got;
		// The same block is reused as the decode buffer. getAudioBuf returns how many samples it
		// filled, or -1 at the end of the file.
		while ((got = codec.getAudioBuf(block, block.length)) != -1) {
			samples += got;
		}
		codec.closeAduioFile();
		// Two seconds went in; the encoder's last frame stays in its buffer.
		assertTrue(samples > 44100 * 19 / 10 && samples <= 44100 * 2);
		mp3.delete();
	}

	@Test
	public void adjustScalesPcmAndClips() {
		byte[] pcm = { (byte) 0xE8, 0x03, 0x18, (byte) 0xFC, (byte) 0xFF, 0x7F };
		// adjust changes the array in place; 2.0 is the gain.
		new AdjustVolumn().adjust(pcm, 2.0);
		// Each assertion rebuilds a little-endian 16-bit sample: the high byte shifted by 8, and
		// the low byte masked so it is read as unsigned.
		assertEquals(2000, (short) ((pcm[1] << 8) | (pcm[0] & 0xFF)));
		assertEquals(-2000, (short) ((pcm[3] << 8) | (pcm[2] & 0xFF)));
		// The third result is held at Short.MAX_VALUE rather than wrapping around to a negative
		// value.
		assertEquals(Short.MAX_VALUE, (short) ((pcm[5] << 8) | (pcm[4] & 0xFF)));
	}
}
