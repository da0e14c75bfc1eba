/*
 * Computes one of thirteen single-argument math functions on one number and renders matching
 * script text for it. Slot 0 holds a StringListValue whose selected index picks the function, and
 * slot 1 holds the operand, either a plain value or a nested block. getFloatValue and getTitle
 * both switch on that same index, so cases 0 to 12 must stay aligned between the two switches and
 * with the list the constructor supplies. describe formats the computed float, and every copy
 * method goes through the private copy constructor.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.FloatFormat;

import org.prisarex.core.Brick;
import org.prisarex.core.FloatValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringListValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class MathFunctionBlock extends BaseBlock implements NumericValue
{
    /**
     * One static array is shared by all instances and returned as-is by getLabelIds.
     */
    private static final int[] LABEL_IDS = {R.string.block_of1, R.string.block_of2, R.string.block_of3};

    public MathFunctionBlock(Context context)
    {
        // With index 1 and operand 2.9, getFloatValue takes the rounding case and returns 3.
        this(context, 1, (float)2.9);
    }

    public MathFunctionBlock(Context context, int what, float number)
    {
        super(context);
        initSlots(2);
        // The argument what becomes the initially selected index of the function list, which
        // drives both switches below.
        setInput(0, new StringListValue(ItemLists.getMathFunctions(context), what));
        setInput(1, new FloatValue(number));
    }

    /**
     * Only copyBlock calls this, and copying of the inputs is left entirely to the base class.
     */
    private MathFunctionBlock(MathFunctionBlock other)
    {
        super(other);
    }

    public static MathFunctionBlock create(Context context)
    {
        return new MathFunctionBlock(context);
    }

    @Override
    public String getTitle(ScriptSyntax syntax)
    {
        String buffer;
        String value;
        Value numberField = getChild(1);
        // A nested block contributes its own title, so nested expressions render recursively, and
        // a plain value contributes its describe text.
        if (numberField instanceof Brick) value = ((Brick)numberField).getTitle(syntax);
        else value = numberField.describe();

        // The cast relies on slot 0 still holding the StringListValue placed by the constructor.
        StringListValue operation = (StringListValue)getChild(0);
        // Each index picks a different format template around the operand text, and an index
        // outside 0 to 12 gives an empty title.
        switch (operation.getSelectedIndex())
        {
            case 0 :
                buffer = syntax.formatString(148, value);
                break;
            case 1 :
                buffer = syntax.formatString(149, value);
                break;
            case 2 :
                buffer = syntax.formatString(150, value);
                break;
            case 3 :
                buffer = syntax.formatString(151, value);
                break;
            case 4 :
                buffer = syntax.formatString(152, value);
                break;
            case 5 :
                buffer = syntax.formatString(153, value);
                break;
            case 6 :
                buffer = syntax.formatString(154, value);
                break;
            case 7 :
                buffer = syntax.formatString(155, value);
                break;
            case 8 :
                buffer = syntax.formatString(156, value);
                break;
            case 9 :
                buffer = syntax.formatString(157, value);
                break;
            case 10 :
                buffer = syntax.formatString(158, value);
                break;
            case 11 :
                buffer = syntax.formatString(159, value);
                break;
            case 12 :
                buffer = syntax.formatString(160, value);
                break;
            default : buffer = "";
        }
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
        return 528;
    }

    public MathFunctionBlock copyBlock()
    {
        return new MathFunctionBlock(this);
    }

    @Override
    public float getFloatValue()
    {
        StringListValue input = (StringListValue)getChild(0);
        int operation = input.getSelectedIndex();
        // A nested numeric block in slot 1 is evaluated here, so evaluation recurses down the
        // block tree.
        NumericValue value = (NumericValue)getChild(1);
        float number = value.getFloatValue();
        // Stays 0 when the selected index matches no case.
        float result = 0;

        switch (operation)
        {
            case 0 :
                result = Math.abs(number);
                break;
            case 1 :
                // Math.round on a float returns an int, widened back to float, so 2.9 becomes 3
                // and -2.5 becomes -2.
                result = Math.round(number);
                break;
            case 2 :
                result = (float) Math.ceil(number);
                break;
            case 3 :
                result = (float) Math.floor(number);
                break;
            case 4 :
                // A negative operand gives NaN.
                result = (float) Math.sqrt(number);
                break;
            case 5 :
                // The trigonometric cases read the operand in radians, and asin and acos give NaN
                // outside -1 to 1.
                result = (float) Math.sin(number);
                break;
            case 6 :
                result = (float) Math.cos(number);
                break;
            case 7 :
                result = (float) Math.tan(number);
                break;
            case 8 :
                result = (float) Math.asin(number);
                break;
            case 9 :
                result = (float) Math.acos(number);
                break;
            case 10 :
                result = (float) Math.atan(number);
                break;
            case 11 :
                // Both logarithms give NaN for negative input and negative infinity for zero.
                result = (float) Math.log10(number);
                break;
            case 12 :
                result = (float) Math.log(number);
                break;
        }
        return result;
    }

    @Override
    public Value copyValue()
    {
        return copyBlock();
    }

    @Override
    public String describe()
    {
        // The function is recomputed on every call, so the text reflects the current inputs.
        return FloatFormat.formatFloat(getFloatValue());
    }

    @Override
    public int[] getLabelIds()
    {
        return LABEL_IDS;
    }
}
