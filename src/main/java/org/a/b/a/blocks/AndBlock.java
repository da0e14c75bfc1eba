/*
 * Implements a two-slot logical AND block whose truth value comes from isAdjustable on both
 * children. Its title is built from the children's titles through the script syntax templates.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class AndBlock extends BaseBlock implements AdjustableValue, Waitable {
	public static AndBlock create(final Context context) {
		return new AndBlock(context);
	}

	private AndBlock(final AndBlock original) {
		super(original);
	}

	public AndBlock(final Context context) {
		super(context);
		this.initSlots(2);
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public AndBlock duplicate() {
		return new AndBlock(this);
	}

	@Override
	public int getId() {
		return 536;
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value leftChild = this.getChild(0);
		// A child that is not a Brick, including an empty slot, is rendered with template 6
		// instead of a title.
		final String left = leftChild instanceof Brick ? ((Brick) leftChild).getTitle(syntax) : syntax.getTemplate(6);

		final Value rightChild = this.getChild(1);
		final String right = rightChild instanceof Brick ? ((Brick) rightChild).getTitle(syntax) : syntax.getTemplate(6);

		final String andExpression = syntax.formatTwoStrings(168, left, right);
		// When the tag is a Waitable, the expression is wrapped between templates 0 and 1.
		if (this.getTag() instanceof Waitable) {
			final String s1 = syntax.getTemplate(0);
			final String s2 = syntax.getTemplate(1);
			final StringBuilder buf = new StringBuilder(s1);
			buf.append(andExpression);
			buf.append(s2);
			return buf.toString();
		} else {
			return andExpression;
		}
	}

	@Override
	public int[] getLabelIds() {
		return AndBlock.stringIds;
	}

	// AdjustableValue
	@Override
	public Value copyValue() {
		return this.duplicate();
	}

	@Override
	public String describe() {
		// Reports the same value as isAdjustable, as the text "true" or "false".
		return Boolean.toString(this.isAdjustable());
	}

	@Override
	public boolean isAdjustable() {
		// The casts expect each filled slot to hold an AdjustableValue, and a null slot counts as
		// false, so an AND with an empty side is false.
		final AdjustableValue leftValue = (AdjustableValue) this.getChild(0);
		final AdjustableValue rightValue = (AdjustableValue) this.getChild(1);
		final boolean leftAdj = leftValue != null ? leftValue.isAdjustable() : false;
		final boolean rightAdj = rightValue != null ? rightValue.isAdjustable() : false;
		return leftAdj && rightAdj;
	}

	/**
	 * The two zeros around the middle entry mark label positions with no string resource.
	 */
	private static final int stringIds[] = { 0, R.string.block_and, 0 };
}
