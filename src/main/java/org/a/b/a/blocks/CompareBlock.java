/*
 * Implements a three-slot comparison block: the slots hold the left operand, a StringListValue
 * that chooses one of six comparison operators, and the right operand. The operator index selects
 * the id (530 to 535), the title template (162 to 167) and the test in isAdjustable. isAdjustable
 * compares the two sides as floats when both parse as numbers and as strings otherwise, and
 * describe returns that result as "true" or "false".
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.StringListValue;
import org.prisarex.core.StringValue;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class CompareBlock extends BaseBlock implements AdjustableValue, Waitable {
	public static CompareBlock create(final Context context, final String left, final String right, final int operatorIndex) {
		return new CompareBlock(context, left, right, operatorIndex);
	}

	private CompareBlock(final CompareBlock original) {
		super(original);
	}

	public CompareBlock(final Context context, final String leftOperand, final String rightOperand, final int operatorIndex) {
		super(context);
		this.initSlots(3);
		this.setInput(0, new StringValue(leftOperand));
		this.setInput(1, new StringListValue(ItemLists.getComparisonOperators(context), operatorIndex));
		this.setInput(2, new StringValue(rightOperand));
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public CompareBlock duplicate() {
		return new CompareBlock(this);
	}

	@Override
	public int getId() {
		// Indices 0 to 5 map to 530 to 535, and any other selection gives 0.
		final int index = ((StringListValue) this.getChild(1)).getSelectedIndex();
		switch (index) {
		case 0:
			return 530;
		case 1:
			return 531;
		case 2:
			return 532;
		case 3:
			return 533;
		case 4:
			return 534;
		case 5:
			return 535;
		default:
			return 0;
		}
	}

	@Override
	public String getTitle(final ScriptSyntax syntax) {
		final Value leftChild = this.getChild(0);
		// A nested block contributes its title, and a literal contributes its describe text.
		final String left = leftChild instanceof Brick ? ((Brick) leftChild).getTitle(syntax) : leftChild.describe();
		final Value rightChild = this.getChild(2);
		final String right = rightChild instanceof Brick ? ((Brick) rightChild).getTitle(syntax) : rightChild.describe();
		final int operatorIndex = ((StringListValue) this.getChild(1)).getSelectedIndex();

		// Stays empty when the operator index is outside 0 to 5.
		String text = "";
		switch (operatorIndex) {
		case 0:
			text = syntax.formatTwoStrings(162, left, right);
			break;
		case 1:
			text = syntax.formatTwoStrings(163, left, right);
			break;
		case 2:
			text = syntax.formatTwoStrings(164, left, right);
			break;
		case 3:
			text = syntax.formatTwoStrings(165, left, right);
			break;
		case 4:
			text = syntax.formatTwoStrings(166, left, right);
			break;
		case 5:
			text = syntax.formatTwoStrings(167, left, right);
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
		final Value leftValue = this.getChild(0);
		final Value rightValue = this.getChild(2);
		final int operation = ((StringListValue) this.getChild(1)).getSelectedIndex();
		// A missing child or a null description becomes an empty string, which Float.parseFloat
		// rejects, so that side is compared as a string.
		String leftString = leftValue != null ? leftValue.describe() : null;
		String rightString = rightValue != null ? rightValue.describe() : null;
		if (leftString == null) {
			leftString = "";
		}
		if (rightString == null) {
			rightString = "";
		}

		boolean result = false;

		// Numbers are compared numerically only when both sides parse, so "10" > "9" is true here
		// even though "10" sorts before "9" as a string.
		try {
			final float leftFloat = Float.parseFloat(leftString);
			final float rightFloat = Float.parseFloat(rightString);
			// An operator index outside 0 to 5 leaves the result false in both branches.
			switch (operation) {
			case 0:
				result = leftFloat == rightFloat;
				break;
			case 1:
				result = leftFloat != rightFloat;
				break;
			case 2:
				result = leftFloat > rightFloat;
				break;
			case 3:
				result = leftFloat < rightFloat;
				break;
			case 4:
				result = leftFloat >= rightFloat;
				break;
			case 5:
				result = leftFloat <= rightFloat;
				break;
			}
		} catch (final Exception e) {
			// Strings
			switch (operation) {
			// Uses lexicographic String.compareTo, so with operator 3 "apple" < "banana" is true,
			// and "abc" against "ABC" with operator 0 is false because the comparison is
			// case-sensitive.
			case 0:
				result = leftString.compareTo(rightString) == 0;
				break;
			case 1:
				result = leftString.compareTo(rightString) != 0;
				break;
			case 2:
				result = leftString.compareTo(rightString) > 0;
				break;
			case 3:
				result = leftString.compareTo(rightString) < 0;
				break;
			case 4:
				result = leftString.compareTo(rightString) >= 0;
				break;
			case 5:
				result = leftString.compareTo(rightString) <= 0;
				break;
			}
		}
		return result;
	}

}
