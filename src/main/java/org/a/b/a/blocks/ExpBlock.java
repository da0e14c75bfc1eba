/*
 * Implements a one-slot block whose value is e raised to the value in its slot, with 2 as the
 * default exponent. The title wraps the exponent's title or text with template 147, and describe
 * returns the computed value formatted by FloatFormat.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.FloatFormat;

import org.prisarex.core.Brick;
import org.prisarex.core.FloatValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class ExpBlock extends BaseBlock implements NumericValue {
	public static ExpBlock create(final Context context) {
		return new ExpBlock(context);
	}

	private ExpBlock(final ExpBlock original) {
		super(original);
	}

	public ExpBlock(final Context context) {
		this(context, 2);
	}

	public ExpBlock(final Context context, final float exponent) {
		super(context);
		this.initSlots(1);
		this.setInput(0, new FloatValue(exponent));
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public ExpBlock duplicate() {
		return new ExpBlock(this);
	}

	@Override
	public int getId() {
		return 527;
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value child = this.getChild(0);
		// A nested block supplies its title, and a plain value supplies its text.
		final String exponent = child instanceof Brick ? ((Brick) child).getTitle(syntax) : child.describe();
		final String exp = syntax.formatString(147, exponent);
		return exp;
	}

	@Override
	public int[] getLabelIds() {
		return ExpBlock.stringIds;
	}

	@Override
	public float getFloatValue() {
		// The slot must hold a NumericValue for this cast to succeed.
		final float exponentValue = ((NumericValue) this.getChild(0)).getFloatValue();
		// The value is computed in double and narrowed to float, so the default exponent 2 gives
		// about 7.389, while exponent 100 exceeds the float range and becomes infinity.
		final float result = (float) Math.exp(exponentValue);
		return result;
	}

	// Value
	@Override
	public Value copyValue() {
		return this.duplicate();
	}

	@Override
	public String describe() {
		return FloatFormat.formatFloat(this.getFloatValue());
	}

	/**
	 * Label resources for the text around the exponent slot.
	 */
	private static final int stringIds[] = { R.string.block_e_power_of1, R.string.block_e_power_of2 };
}
