/*
 * Implements a one-slot block whose numeric value is the character count of its slot's
 * description, and describe returns that count as an integer string. The title either wraps a
 * nested block's title with template 173 or quotes a literal, then passes the result through
 * template 176.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class LengthBlock extends BaseBlock implements NumericValue {
	public static LengthBlock create(final Context context) {
		return new LengthBlock(context);
	}

	private LengthBlock(final LengthBlock original) {
		super(original);
	}

	public LengthBlock(final Context context) {
		this(context, context.getString(R.string.item_text2));
	}

	public LengthBlock(final Context context, final String defaultValue) {
		super(context);
		this.initSlots(1);
		// The default text comes from the same resource that JoinBlock uses for its second slot.
		this.setInput(0, new StringValue(defaultValue));
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public LengthBlock duplicate() {
		return new LengthBlock(this);
	}

	@Override
	public int getId() {
		return 541;
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value textChild = this.getChild(0);
		String text = null;
		if (textChild instanceof Brick) {
			// A nested block's title is wrapped by template 173, and a literal is quoted instead.
			text = syntax.formatString(173, ((Brick) textChild).getTitle(syntax));
		} else {
			final StringBuilder buf = new StringBuilder("\"");
			buf.append(textChild.describe());
			buf.append("\"");
			text = buf.toString();
		}

		// The quoted or wrapped text is the single argument to template 176.
		final String lengthExpression = syntax.formatString(176, text);
		return lengthExpression;
	}

	@Override
	public int[] getLabelIds() {
		return LengthBlock.stringIds;
	}

	// NumericValue
	@Override
	public float getFloatValue() {
		final String str1 = this.getChild(0).describe();
		// Counts UTF-16 code units, so "abc" gives 3 and an empty string gives 0.
		final int length = str1.length();
		return length;
	}

	// Value
	@Override
	public Value copyValue() {
		return this.duplicate();
	}

	@Override
	public String describe() {
		// Narrowing back to int loses nothing, because the float came from an int length.
		final int length = (int) this.getFloatValue();
		return Integer.toString(length);
	}

	/**
	 * Label resources for the text around the single slot.
	 */
	private static final int stringIds[] = { R.string.block_length_of1, R.string.block_length_of2 };
}
