/*
 * Raises one number to the power of another, with slot 0 as the base and slot 1 as the exponent,
 * both starting as FloatValue inputs. getFloatValue evaluates both children, which may be nested
 * numeric blocks, passes them to Math.pow in double precision and narrows the result to float.
 * getTitle builds the script text from each child's title or description, and describe formats the
 * computed value.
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

public final class PowerBlock extends BaseBlock implements NumericValue
{
    private static final int[] LABEL_IDS = {R.string.block_power_of1, R.string.block_power_of2, R.string.block_power_of3};

    public PowerBlock(Context context)
    {
        // The default inputs give 9 to the power of 2, which evaluates to 81.
        this(context, 9, 2);
    }

    public PowerBlock(Context context, float number1, float exponent)
    {
        super(context);
        initSlots(2);
        setInput(0, new FloatValue(number1));
        setInput(1, new FloatValue(exponent));
    }

    private PowerBlock(PowerBlock other)
    {
        super(other);
    }

    public static PowerBlock create(Context context)
    {
        return new PowerBlock(context);
    }

    @Override
    public String getTitle(ScriptSyntax syntax)
    {
        String number1;
        String exponent;
        Value numberField = getChild(0);
        if (numberField instanceof Brick) number1 = ((Brick)numberField).getTitle(syntax);
        else number1 = numberField.describe();
        numberField = getChild(1);
        if (numberField instanceof Brick) exponent = ((Brick)numberField).getTitle(syntax);
        else exponent = numberField.describe();
        return syntax.formatTwoStrings(146, number1, exponent);
    }

    @Override
    public Brick copy()
    {
        return copyBlock();
    }

    @Override
    public int getId()
    {
        return 526;
    }

    public PowerBlock copyBlock()
    {
        return new PowerBlock(this);
    }

    @Override
    public float getFloatValue()
    {
        // Math.pow rules apply: a negative base with a fractional exponent gives NaN, 0 to a
        // negative power gives infinity, and results beyond float range become infinity when cast.
        return (float) Math.pow(((NumericValue)getChild(0)).getFloatValue(), ((NumericValue)getChild(1)).getFloatValue());
    }

    @Override
    public Value copyValue()
    {
        return copyBlock();
    }

    @Override
    public String describe()
    {
        return FloatFormat.formatFloat(getFloatValue());
    }

    @Override
    public int[] getLabelIds()
    {
        return LABEL_IDS;
    }
}
