/*
 * Computes the integer remainder of slot 0 divided by slot 1, truncating both numeric inputs to
 * int first. A zero divisor returns 0 instead of throwing. The result follows Java's % operator,
 * so it takes the sign of the dividend. getTitle renders both operands and, when the tag is
 * Waitable, wraps the expression in templates 0 and 1, as OrBlock does.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class RemainderBlock extends BaseBlock implements NumericValue, Waitable
{
    private static final int[] LABEL_IDS = {R.string.block_remainder1, R.string.block_remainder2, R.string.block_remainder3};

    public RemainderBlock(Context context)
    {
        // The default inputs 9 and 2 evaluate to 1.
        this(context, 9, 2);
    }

    public RemainderBlock(Context context, int number1, int number2)
    {
        super(context);
        initSlots(2);
        setInput(0, new IntValue(number1));
        setInput(1, new IntValue(number2));
    }

    private RemainderBlock(RemainderBlock other)
    {
        super(other);
    }

    public static RemainderBlock create(Context context)
    {
        return new RemainderBlock(context);
    }

    @Override
    public String getTitle(ScriptSyntax syntax)
    {
        String leftNumber, rightNumber, operation;
        Value numberField;
        numberField = getChild(0);
        // A nested block contributes its own title, and a plain value contributes its describe
        // text.
        if (numberField instanceof Brick) leftNumber = ((Brick)numberField).getTitle(syntax);
        else leftNumber = numberField.describe();
        numberField = getChild(1);
        if (numberField instanceof Brick) rightNumber = ((Brick)numberField).getTitle(syntax);
        else rightNumber = numberField.describe();

        if (getTag() instanceof Waitable) operation =  syntax.getTemplate(0) + syntax.formatTwoStrings(145, leftNumber, rightNumber) + syntax.getTemplate(1);
        else operation = syntax.formatTwoStrings(145, leftNumber, rightNumber);
        return (operation);
    }

    @Override
    public Brick copy()
    {
        return copyBlock();
    }

    @Override
    public int getId()
    {
        return 525;
    }

    public RemainderBlock copyBlock()
    {
        return new RemainderBlock(this);
    }

    @Override
    public float getFloatValue()
    {
        int number1, number2;

        // Fractional inputs are truncated toward zero, so 9.7 and 2.5 act as 9 and 2.
        number1 = (int)((NumericValue)getChild(0)).getFloatValue();
        number2 = (int)((NumericValue)getChild(1)).getFloatValue();
        // Returning early avoids the ArithmeticException that int % throws on a zero divisor.
        if (number2 == 0) return 0;
        // The sign follows the dividend, so -9 % 2 gives -1 and 9 % -2 gives 1.
        return number1 % number2;
    }

    @Override
    public Value copyValue()
    {
        return copyBlock();
    }

    @Override
    public String describe()
    {
        // The remainder of two ints is integral, so the int conversion drops no digits.
        return Integer.toString((int)getFloatValue());
    }

    @Override
    public int[] getLabelIds()
    {
        return LABEL_IDS;
    }
}
