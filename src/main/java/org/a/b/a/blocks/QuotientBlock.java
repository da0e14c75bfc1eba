/*
 * Integer division. Both inputs are truncated to int before dividing, so the result is a whole
 * number even though it is returned as a float. Slots 0 and 1 start as IntValue inputs but may
 * hold any numeric value, including nested blocks, which are re-evaluated on every call. A zero
 * divisor gives 0, and describe prints the result as an integer.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class QuotientBlock extends BaseBlock implements NumericValue
{
    private static final int[] LABEL_IDS = {R.string.block_quotient1, R.string.block_quotient2, R.string.block_quotient3};

    public QuotientBlock(Context context)
    {
        // The default inputs 9 and 2 evaluate to 4.
        this(context, 9, 2);
    }

    public QuotientBlock(Context context, int number1, int number2)
    {
        super(context);
        initSlots(2);
        setInput(0, new IntValue(number1));
        setInput(1, new IntValue(number2));
    }

    private QuotientBlock(QuotientBlock other)
    {
        super(other);
    }

    public static QuotientBlock create(Context context)
    {
        return new QuotientBlock(context);
    }

    @Override
    public String getTitle(ScriptSyntax syntax)
    {
        String operation, leftNumber, rightNumber;
        Value numberField;
        numberField = getChild(0);
        if (numberField instanceof Brick) leftNumber = ((Brick)numberField).getTitle(syntax);
        else leftNumber = numberField.describe();
        numberField = getChild(1);
        if (numberField instanceof Brick) rightNumber = ((Brick)numberField).getTitle(syntax);
        else rightNumber = numberField.describe();
        operation = syntax.formatTwoStrings(144, leftNumber, rightNumber);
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
        return 524;
    }

    public QuotientBlock copyBlock()
    {
        return new QuotientBlock(this);
    }

    @Override
    public float getFloatValue()
    {
        int number1, number2;
        float result;
        // The cast to int truncates toward zero, so 7.9 becomes 7 and -7.9 becomes -7 before the
        // division.
        number1 = (int)((NumericValue)getChild(0)).getFloatValue();
        number2 = (int)((NumericValue)getChild(1)).getFloatValue();

        // This check keeps the int division from throwing ArithmeticException, and the division
        // itself truncates toward zero, so -9 / 2 gives -4, not -5.
        if (number2 == 0) result = 0;
        else result = number1 / number2;
        return (result);
    }

    @Override
    public Value copyValue()
    {
        return copyBlock();
    }

    @Override
    public String describe()
    {
        // The quotient of two ints is integral, so printing it as an int loses nothing.
        return Integer.toString((int)getFloatValue());
    }

    @Override
    public int[] getLabelIds()
    {
        return LABEL_IDS;
    }
}
