/*
 * Implements a one-slot logical NOT block whose truth value is the negation of its child's
 * isAdjustable. describe reports that value as "true" or "false", and the title wraps the child's
 * title with template 170, adding templates 0 and 1 when the tag is a Waitable.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class NotBlock extends BaseBlock implements AdjustableValue, Waitable {
	public static NotBlock create(final Context context) {
		return new NotBlock(context);
	}

	private NotBlock(final NotBlock original) {
		super(original);
	}

	public NotBlock(final Context context) {
		super(context);
		this.initSlots(1);
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public NotBlock duplicate() {
		return new NotBlock(this);
	}

	@Override
	public int getId() {
		return 538;
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value child = this.getChild(0);
		// An empty slot, or any child that is not a Brick, is shown with template 6.
		final String param = child instanceof Brick ? ((Brick) child).getTitle(syntax) : syntax.getTemplate(6);

		final String notExpression = syntax.formatString(170, param);
		if (this.getTag() instanceof Waitable) {
			final String s1 = syntax.getTemplate(0);
			final String s2 = syntax.getTemplate(1);
			final StringBuilder buf = new StringBuilder(s1);
			buf.append(notExpression);
			buf.append(s2);
			return buf.toString();
		} else {
			return notExpression;
		}
	}

	@Override
	public int[] getLabelIds() {
		return NotBlock.stringIds;
	}

	// AdjustableValue
	@Override
	public Value copyValue() {
		return this.duplicate();
	}

	@Override
	public String describe() {
		return Boolean.toString(this.isAdjustable());
	}

	@Override
	public boolean isAdjustable() {
		// The cast expects a filled slot to hold an AdjustableValue.
		final AdjustableValue value = (AdjustableValue) this.getChild(0);
		// An empty slot counts as true, so NOT of nothing is true, whereas an empty side makes
		// AndBlock false.
		return value == null || !value.isAdjustable();
	}

	private static final int stringIds[] = { R.string.block_not1, R.string.block_not2 };
}
