/*
 * Index i of INDEXED_BEATS is the value for label i, so both lists must keep the same order and
 * length; for example, index 4 gives 1.5 beats.
 */
package kr.norsalor.android.stack.script;

/**
 * Value lists of the number inputs that offer named choices (IndexedValues), aligned with the
 * label lists of color.ItemLists.
 */
public final class ValueKind {
	/** Beat lengths, in beats, of ItemLists.getBeatNames (1/4 ... 6). */
	public static final float[] INDEXED_BEATS = { 0.25f, 0.5f, 0.75f, 1f, 1.5f, 2f, 3f, 4f, 5f, 6f };

	private ValueKind() {
	}
}
