/*
 * Holds three fixed int arrays read by the number slots. The private constructor keeps the class
 * from being instantiated. The arrays are shared and mutable, so callers must not write into them.
 */
package kr.norsalor.android.stack.script;

/**
 * Preset values offered by the choice grid of a number slot (NumberDataInputView.createWithChoices),
 * ten each, one per cell of number_selection_dialog. Each list stays inside its block's range.
 */
final class NumberChoices {
	/** Seconds: timed moves and wait. */
	static final int[] TIME = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	/** Beats per minute: set tempo (20 to 200). */
	static final int[] TEMPO = { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };
	/** Repeat counts (at least 1). */
	static final int[] REPEAT_COUNTS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	private NumberChoices() {
	}
}
