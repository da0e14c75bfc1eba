/*
 * Produces a random whole number between two bounds, both inclusive, read from slots 0 and 1 each
 * time it is evaluated. The bounds are truncated to int and swapped when given in reverse, so 10
 * and 1 behave like 1 and 10. Each instance owns its own Random, and describe draws a fresh number
 * rather than repeating an earlier result. getTitle renders the bounds from each child's title or
 * description.
 */
package org.a.b.a.blocks;

import android.content.Context;

import java.util.Random;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class RandomBlock extends BaseBlock implements NumericValue
{
    private static final int[] LABEL_IDS = {R.string.block_random1, R.string.block_random2, R.string.block_random3};

    /**
     * This initializer runs for every constructor, including the copy constructor, so each copy
     * gets its own generator.
     */
    private Random random = new Random();

    public RandomBlock(Context context)
    {
        // The defaults draw from 1 to 10 inclusive.
        this(context, 1, 10);
    }

    public RandomBlock(Context context, int from, int to)
    {
        super(context);
        initSlots(2);
        setInput(0, new IntValue(from));
        setInput(1, new IntValue(to));
    }

    private RandomBlock(RandomBlock other)
    {
        super(other);
    }

    public static RandomBlock create(Context context)
    {
        return new RandomBlock(context);
    }

    @Override
    public String getTitle(ScriptSyntax syntax)
    {
        String beginNumber, endNumber;
        Value numberField;
        numberField = getChild(0);
        if (numberField instanceof Brick) beginNumber = ((Brick)numberField).getTitle(syntax);
        else beginNumber = numberField.describe();
        numberField = getChild(1);
        if (numberField instanceof Brick) endNumber = ((Brick)numberField).getTitle(syntax);
        else endNumber = numberField.describe();
        return syntax.formatTwoStrings(161, beginNumber, endNumber);
    }

    @Override
    public Brick copy()
    {
        return copyBlock();
    }

    @Override
    public int getId()
    {
        return 529;
    }

    public RandomBlock copyBlock()
    {
        return new RandomBlock(this);
    }

    @Override
    public float getFloatValue()
    {
        int from, to;

        from = (int)((NumericValue)getChild(0)).getFloatValue();
        to = (int)((NumericValue)getChild(1)).getFloatValue();

        // After this step from is at most to, so the range size to + 1 - from is at least 1, as
        // nextInt requires, and bounds 3 and 7 give nextInt(5) plus 3, that is 3 to 7.
        if (from > to) {
            // swap them if necessary
            int number;
            number = from;
            from = to;
            to = number;
        }
        // the upper bound is inclusive
        return random.nextInt(to + 1 - from) + from;
    }

    @Override
    public Value copyValue()
    {
        return copyBlock();
    }

    @Override
    public String describe()
    {
        // Each call draws a new number, so the text can differ from the value the script used.
        return Integer.toString((int)getFloatValue());
    }

    @Override
    public int[] getLabelIds()
    {
        return LABEL_IDS;
    }
}
