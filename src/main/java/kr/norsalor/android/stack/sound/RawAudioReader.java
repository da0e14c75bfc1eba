/*
 * Reads a raw resource as little-endian 16-bit samples. open skips a 44-byte header, then each
 * readSamples call turns up to 960 bytes into up to 480 signed ints until the stream ends. close
 * releases the stream and does nothing when no stream is open.
 */
package kr.norsalor.android.stack.sound;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public final class RawAudioReader {

	private final Resources resources;
	private DataInputStream stream;
	private int[] samples = new int[480];
	private byte[] buffer = new byte[960];

	public RawAudioReader(Context context) {
		resources = context.getResources();
	}

	public void release() {
		close();
	}

	public void open(int resId) {
		byte[] header = new byte[44];
		try {
			stream =
					new DataInputStream(new BufferedInputStream(resources.openRawResource(resId)));
			stream.read(header, 0, header.length);
		}
		catch (IOException e) {
		}
	}

	public void close() {
		if (stream != null) {
			try {
				stream.close();
			}
			catch (IOException e) {
			}
			stream = null;
		}
	}

	public int[] readSamples() {
		// Returns null when not open, at end of stream or on a read error. A full-length returned
		// array is reused by the next call.
		int[] result = null;
		if (stream != null) {
			try {
				final byte[] buffer = this.buffer;
				final int[] samples = this.samples;
				final int size = stream.read(buffer, 0, buffer.length);
				if (size > 0) {
					// An odd byte count drops the last byte, so 7 bytes give 3 samples.
					final int count = size / 2;
					for (int i = 0, j = 0; i < count; ++i, j += 2) {
						// The high byte keeps its sign while the low byte is masked to 0 to 255,
						// so bytes 0x00, 0xFF give -256 and bytes 0x34, 0x12 give 4660.
						samples[i] = (buffer[j + 1] << 8) | (buffer[j] & 0xff);
					}
					return count == samples.length ? samples : Arrays.copyOf(samples, count);
				}
			}
			catch (IOException e) {
			}
		}
		return result;
	}
}
