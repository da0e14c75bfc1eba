/*
 * Implements a two-slot text block whose value is the concatenation of its slots' descriptions,
 * with defaults taken from two string resources. The title wraps each nested block's title with
 * template 173, quotes literal values, and combines the two sides with template 174. It adds
 * templates 0 and 1 around the result when the tag is a Waitable.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringValue;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class JoinBlock extends BaseBlock implements NumericValue {
	public static JoinBlock create(final Context context) {
		return new JoinBlock(context);
	}

	private JoinBlock(final JoinBlock original) {
		super(original);
	}

	public JoinBlock(final Context context) {
		this(context, context.getString(R.string.item_text1), context.getString(R.string.item_text2));
	}

	public JoinBlock(final Context context, final String leftText, final String rightText) {
		super(context);
		this.initSlots(2);
		this.setInput(0, new StringValue(leftText));
		this.setInput(1, new StringValue(rightText));
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public JoinBlock duplicate() {
		return new JoinBlock(this);
	}

	@Override
	public int getId() {
		return 539;
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value child1Value = this.getChild(0);
		String child1 = null;
		if (child1Value instanceof Brick) {
			// A nested block's title goes through template 173 rather than being quoted.
			child1 = syntax.formatString(173, ((Brick) child1Value).getTitle(syntax));
		} else {
			// Literal text is shown in double quotes, so ab becomes "ab" in the title.
			final StringBuilder buf = new StringBuilder("\"");
			buf.append(child1Value.describe());
			buf.append("\"");
			child1 = buf.toString();
		}

		final Value child2Value = this.getChild(1);
		String child2 = null;
		if (child2Value instanceof Brick) {
			child2 = syntax.formatString(173, ((Brick) child2Value).getTitle(syntax));
		} else {
			final StringBuilder buf = new StringBuilder("\"");
			buf.append(child2Value.describe());
			buf.append("\"");
			child2 = buf.toString();
		}

		// Both sides are already quoted or wrapped before they reach template 174.
		final String joinExpression = syntax.formatTwoStrings(174, child1, child2);

		// Only a Waitable tag adds the outer templates 0 and 1.
		if (this.getTag() instanceof Waitable) {
			final String s1 = syntax.getTemplate(0);
			final String s2 = syntax.getTemplate(1);
			final StringBuilder buf = new StringBuilder(s1);
			buf.append(joinExpression);
			buf.append(s2);
			return buf.toString();
		} else {
			return joinExpression;
		}
	}

	@Override
	public int[] getLabelIds() {
		return JoinBlock.stringIds;
	}

	// NumericValue
	@Override
	public float getFloatValue() {
		// Always 0 as a number, because the joined text is carried by describe.
		return 0;
	}

	// Value
	@Override
	public Value copyValue() {
		return this.duplicate();
	}

	@Override
	public String describe() {
		// "ab" and "cd" give "abcd".
		final String str1 = this.getChild(0).describe();
		final String str2 = this.getChild(1).describe();
		return str1 + str2;
	}

	/**
	 * Label resources for the text before, between and after the two slots.
	 */
	private static final int stringIds[] = { R.string.block_join1, R.string.block_join2, R.string.block_join3 };
}
