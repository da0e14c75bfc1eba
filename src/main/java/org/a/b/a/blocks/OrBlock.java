/*
 * Logical OR over two child slots that are read as AdjustableValue operands. isAdjustable returns
 * true when either child reports true and counts an empty slot as false, and describe prints that
 * result as true or false. getTitle renders both operands, using a fixed template in place of any
 * child that is not a block, and wraps the expression in two more templates when the tag is
 * Waitable.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class OrBlock extends BaseBlock implements AdjustableValue, Waitable
{
    /**
     * Only the middle label is set, and the outer entries are 0.
     */
    private static final int[] LABEL_IDS = {0, R.string.block_or, 0};

    public OrBlock(Context context)
    {
        super(context);
        // No inputs are placed in the slots here, unlike the numeric blocks, which is why
        // isAdjustable checks each child for null.
        initSlots(2);
    }
    private OrBlock(OrBlock other)
    {
        super(other);
    }

    public static OrBlock create(Context context)
    {
        return new OrBlock(context);
    }

    @Override
    public String getTitle(ScriptSyntax syntax)
    {
        String buffer;
        String firstOperand;
        String secondOperand;

        Value operandTag = getChild(0);
        // A child that is not a Brick, including an empty slot, is shown as template 6 instead of
        // its own text.
        if (operandTag instanceof Brick) firstOperand = ((Brick)operandTag).getTitle(syntax);
        else firstOperand = syntax.getTemplate(6);
        operandTag = getChild(1);
        if (operandTag instanceof Brick) secondOperand = ((Brick)operandTag).getTitle(syntax);
        else secondOperand = syntax.getTemplate(6);

        // When getTag returns a Waitable, templates 0 and 1 go before and after the formatted
        // expression.
        if (getTag() instanceof Waitable) buffer = syntax.getTemplate(0) + syntax.formatTwoStrings(169, firstOperand, secondOperand) + syntax.getTemplate(1);
        else buffer = syntax.formatTwoStrings(169, firstOperand, secondOperand);
        return buffer;
    }

    @Override
    public Brick copy()
    {
        return copyBlock();
    }

    @Override
    public int getId()
    {
        return 537;
    }

    public OrBlock copyBlock()
    {
        return new OrBlock(this);
    }

    @Override
    public Value copyValue()
    {
        return copyBlock();
    }

    @Override
    public String describe()
    {
        return Boolean.toString(isAdjustable());
    }

    @Override
    public boolean isAdjustable()
    {
        boolean result, firstValue, secondValue;
        AdjustableValue firstOperand, secondOperand;
        
        // Casting null is allowed, but a non-null child that is not an AdjustableValue throws
        // ClassCastException.
        firstOperand = (AdjustableValue)getChild(0);
        secondOperand = (AdjustableValue)getChild(1);
        firstValue = (firstOperand != null) ? firstOperand.isAdjustable() : false;
        secondValue = (secondOperand != null) ? secondOperand.isAdjustable() : false;
        // Both sides are evaluated before they are combined, and, for example, true with an empty
        // slot gives true.
        result = (firstValue || secondValue);
        return (result);
    }

    @Override
    public int[] getLabelIds()
    {
        return LABEL_IDS;
    }
}
