/*
 * Defines a loop block that runs its children a counted number of times. The count comes from an
 * IntValue input in slot 0, created with a minimum of 1. advance reads the count on every call,
 * counts finished passes in iterations, and returns null once the count is reached. resetState
 * clears the pass counter. Copies also start at 0, because the copy constructor does not carry
 * iterations over.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public class RepeatTimesBlock extends LoopBlock
        implements Waitable {
    private int iterations;

    private static final int[] labelIds={ R.string.block_repeat_times1,
            R.string.block_repeat_times2 };

    public RepeatTimesBlock(Context context, int initial) {
    	super(context);
        initSlots(1);
        IntValue input=new IntValue(initial);
        input.setMin(1.0F);
        setInput(0,input);
    }

    protected RepeatTimesBlock(RepeatTimesBlock block) {
        super(block);
    }

    public static RepeatTimesBlock create(Context context, int initial) {
		return new RepeatTimesBlock(context, initial);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		String name=syntax.getVariableName();
		Value input=getChild(0);
		// A nested brick in the slot supplies its own title, and a plain value uses its
		// description.
		String value=(input instanceof Brick ? ((Brick) input)
				.getTitle(syntax) : input.describe());
		return syntax.formatTwoStrings(112, name, value);
	}

    @Override
    public int getId() {
        return 604;
    }

    @Override
    public void resetState(Player player) {
        super.resetState(player);
        iterations=0;
    }

    @Override
    public int getHelpId() {
        return R.string.help_block_repeat_times;
    }

    /**
     * Returns the label resources of the block.
     */
    @Override
    public int[] getLabelIds() {
        return labelIds;
    }

    @Override
    public ContainerBlock copyContainer() {
        return duplicate();
    }

    public RepeatTimesBlock duplicate() {
        return new RepeatTimesBlock(this);
    }

    @Override
    protected Brick advance() {
        // Child 0 must be a NumericValue or the cast fails. The count is re-read on each step, so
        // a changed input takes effect mid-loop. The float is truncated toward zero, so 2.9 gives
        // 2. Anything below 1 is raised to 1, so the children run at least once.
        int numIter=(int) ((NumericValue) getChild(0)).getFloatValue();
        if (numIter<1) {
            numIter=1;
        }
        index++;
        // Example with 2 children and a count of 3: the third time the end is passed, iterations
        // becomes 3 and null is returned to leave the loop. On earlier passes the index is reset
        // and this block is returned to start again.
        if (index>=childCount()) {
            iterations++;
            if (iterations>=numIter) {
                return null;
            }
            index=0;
            return this;
        } else {
            return getChildBlock(index);
        }
    }

}
