/*
 * Defines a loop block that never ends on its own. advance steps through the children one by one.
 * After the last child it resets the index to 0 and returns the block itself, so the loop starts
 * over instead of returning null.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * Loops over its children forever.
 */
public final class ForeverBlock extends LoopBlock {
    private static final int[] resourceIds={R.string.block_repeat_forever};

    public ForeverBlock(Context context) {
    	super(context);
    }

    private ForeverBlock(ForeverBlock block) {
        super(block);
    }

    public static ForeverBlock create(Context context) {
		return new ForeverBlock(context);
	}

    @Override
    public String getTitle(ScriptSyntax formatter) {
        return formatter.getTemplate(116);
    }

    @Override
    public int getId() {
        return 661;
    }

    /**
     * Returns the label resources of the block.
     */
    @Override
    public int[] getLabelIds() {
        return resourceIds;
    }

    @Override
    public ContainerBlock copyContainer() {
        return duplicate();
    }

    public ForeverBlock duplicate() {
        return new ForeverBlock(this);
    }
    
	@Override
	protected Brick advance() {
		index++;
		// Example with 3 children: index 2 becomes 3, which is past the end, so the index goes
		// back to 0 and this block is returned. With no children, every call takes this branch.
		if (index>=childCount()) {
			index=0;
			return this;
		} else {
			return getChildBlock(index);
		}
	}
}
