/*
 * Implements a two-slot block that picks one character by zero-based index from a text, with slot
 * 0 holding the index and slot 1 the text. getFloatValue returns the character's code and describe
 * returns it as a one-character string. Both fall back, to 0 or to an empty string, when the index
 * is out of range. The title combines the index and the quoted or wrapped text with template 175.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class LetterBlock extends BaseBlock implements NumericValue {
	public static LetterBlock create(final Context context) {
		return new LetterBlock(context);
	}

	private LetterBlock(final LetterBlock original) {
		super(original);
	}

	public LetterBlock(final Context context) {
		this(context, 0, context.getString(R.string.item_text2));
	}

	public LetterBlock(final Context context, final int defaultIndex, final String defaultValue) {
		super(context);
		this.initSlots(2);
		this.setInput(0, new IntValue(defaultIndex));
		this.setInput(1, new StringValue(defaultValue));
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public LetterBlock duplicate() {
		return new LetterBlock(this);
	}

	@Override
	public int getId() {
		return 540;
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value indexChild = this.getChild(0);
		// The index slot shows a nested block's title or its own text, unquoted.
		final String index = indexChild instanceof Brick ? ((Brick) indexChild).getTitle(syntax) : indexChild.describe();

		final Value textChild = this.getChild(1);
		String text = null;
		if (textChild instanceof Brick) {
			// A nested text block is wrapped by template 173, and a literal is quoted.
			text = syntax.formatString(173, ((Brick) textChild).getTitle(syntax));
		} else {
			final StringBuilder buf = new StringBuilder("\"");
			buf.append(textChild.describe());
			buf.append("\"");
			text = buf.toString();
		}

		final String letterExpression = syntax.formatTwoStrings(175, index, text);
		return letterExpression;
	}

	@Override
	public int[] getLabelIds() {
		return LetterBlock.stringIds;
	}

	// NumericValue
	@Override
	public float getFloatValue() {
		// The index is truncated toward zero, so 1.7 reads as 1.
		final int index = (int) ((NumericValue) this.getChild(0)).getFloatValue();
		final String str = this.getChild(1).describe();
		float result = 0;
		// With the text "cat", index 1 gives 'a' (97), and index 3 or -1 gives 0.
		if (index >= 0 && index < str.length()) {
			result = str.charAt(index);
		}
		return result;
	}

	// Value
	@Override
	public Value copyValue() {
		return this.duplicate();
	}

	@Override
	public String describe() {
		final int index = (int) ((NumericValue) this.getChild(0)).getFloatValue();
		final String str = this.getChild(1).describe();
		String result = "";
		// Uses the same bounds check as getFloatValue, so an out-of-range index gives an empty
		// string instead of an exception.
		if (index >= 0 && index < str.length()) {
			result = str.substring(index, index + 1);
		}
		return result;
	}

	/**
	 * Label resources for the text around the index and text slots.
	 */
	private static final int stringIds[] = { R.string.block_letter_of1, R.string.block_letter_of2, R.string.block_letter_of3 };
}
