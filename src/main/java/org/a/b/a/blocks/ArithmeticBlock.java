/*
 * Implements a three-slot arithmetic block: slots 0 and 2 hold the operands, and slot 1 holds a
 * StringListValue that selects the operator from the context's arithmetic operator list. The
 * selected index drives the id, the title template and the computation, with indices 0 to 3
 * meaning add, subtract, multiply and divide in getFloatValue. describe formats the computed
 * float, so the title shows the expression and describe shows its value.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.image.FloatFormat;

import org.prisarex.core.Brick;
import org.prisarex.core.FloatValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringListValue;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class ArithmeticBlock extends BaseBlock implements NumericValue, Waitable {
	public static ArithmeticBlock create(final Context context, final int operatorIndex) {
		return new ArithmeticBlock(context, operatorIndex);
	}

	private ArithmeticBlock(final ArithmeticBlock original) {
		super(original);
	}

	public ArithmeticBlock(final Context context, final float leftOperatand, final float rightOperatand, final int operatorIndex) {
		super(context);
		this.initSlots(3);
		this.setInput(0, new FloatValue(leftOperatand));
		this.setInput(1, new StringListValue(ItemLists.getArithmeticOperators(context), operatorIndex));
		this.setInput(2, new FloatValue(rightOperatand));
	}

	public ArithmeticBlock(final Context context, final int index) {
		// Defaults to 9 and 2 as operands, with the given operator index.
		this(context, 9, 2, index);
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public ArithmeticBlock duplicate() {
		return new ArithmeticBlock(this);
	}

	@Override
	public int getId() {
		// Operator indices 0 to 3 give ids 520 to 523, and any other selection gives 0.
		final int index = ((StringListValue) this.getChild(1)).getSelectedIndex();
		switch (index) {
		case 0:
			return 520;
		case 1:
			return 521;
		case 2:
			return 522;
		case 3:
			return 523;
		default:
			return 0;
		}
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value leftChild = this.getChild(0);
		// A nested block contributes its own title, and a plain value contributes its describe
		// text.
		final String left = leftChild instanceof Brick ? ((Brick) leftChild).getTitle(syntax) : leftChild.describe();
		final Value rightChild = this.getChild(2);
		final String right = rightChild instanceof Brick ? ((Brick) rightChild).getTitle(syntax) : rightChild.describe();
		final int operatorIndex = ((StringListValue) this.getChild(1)).getSelectedIndex();
		// Stays empty when the operator index is outside 0 to 3.
		String text = "";
		switch (operatorIndex) {
		case 0:
			text = syntax.formatTwoStrings(140, left, right);
			break;
		case 1:
			text = syntax.formatTwoStrings(141, left, right);
			break;
		case 2:
			text = syntax.formatTwoStrings(142, left, right);
			break;
		case 3:
			text = syntax.formatTwoStrings(143, left, right);
			break;
		}

		if (this.getTag() instanceof Waitable) {
			final String preEnabling = syntax.getTemplate(0);
			final String afterEnabling = syntax.getTemplate(1);
			final StringBuilder buf = new StringBuilder(preEnabling);
			buf.append(text);
			buf.append(afterEnabling);
			return buf.toString();
		} else {
			return text;
		}
	}

	@Override
	public int[] getLabelIds() {
		return null;
	}

	// NumericValue
	@Override
	public float getFloatValue() {
		// Both operand slots must hold a NumericValue for these casts to succeed.
		final float left = ((NumericValue) this.getChild(0)).getFloatValue();
		final float right = ((NumericValue) this.getChild(2)).getFloatValue();
		final int operatorIndex = ((StringListValue) this.getChild(1)).getSelectedIndex();
		// Stays 0 for an operator index outside 0 to 3.
		float result = 0;
		switch (operatorIndex) {
		case 0:
			result = left + right;
			break;
		case 1:
			result = left - right;
			break;
		case 2:
			result = left * right;
			break;
		case 3:
			// Division by zero returns 0 rather than infinity or NaN, so 9 / 0 gives 0.
			if (right == 0) {
				result = 0;
			} else {
				result = left / right;
			}
			break;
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
		// With the default operands 9 and 2 and index 2, this formats 18 through FloatFormat.
		return FloatFormat.formatFloat(this.getFloatValue());
	}

}
