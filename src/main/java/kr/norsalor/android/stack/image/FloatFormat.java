/*
 * Turns a float into text and drops ".0" for whole values, so 3.0f gives "3" and 2.5f gives "2.5".
 */
package kr.norsalor.android.stack.image;

public final class FloatFormat {
	public static String formatFloat(float f) {
		final int i = (int) f;
		return ((i == f) ? Integer.toString(i)
				: Float.toString(f));
	}
}
