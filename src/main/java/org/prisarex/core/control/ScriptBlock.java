package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * The Script block.
 */
public final class ScriptBlock extends BaseControlBlock {

	private static final int[] labelIds={ R.string.block_script1,
            R.string.block_script2 };

    public ScriptBlock(Context context) {
    	// The first choice, index 0, is the default.
    	this(context, 0);
    }
    
    public ScriptBlock(Context context, int index) {
    	super(context);
        initSlots(1);
        ChoiceValue input=new ChoiceValue(ItemLists.getScriptItems(context), index);
        setInput(0, input);
    }

    private ScriptBlock(ScriptBlock block) {
        super(block);
    }

    public static ScriptBlock create(Context context) {
		return new ScriptBlock(context);
	}

    /**
     * Returns the block label.
     */
    @Override
    public String getTitle(ScriptSyntax syntax) {
    	ChoiceValue choice=(ChoiceValue) getChild(0);
        // The index is zero-based but the label is one-based, so index 0 reads as 1.
        return syntax.formatInt(127, choice.getIndex()+1);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    /**
     * Returns the ID of the block.
     */
    @Override
    public int getId() {
        return 680;
    }

    /**
     * Registers the sequence of this script with the player under the
     * chosen index.
     */
    @Override
    public void update(Player player) {
        super.update(player);
        ChoiceValue input=(ChoiceValue) getChild(0);
        int index=input.getIndex();
        BlockSequence program=getScene();
        // A null scene registers nothing, leaving whatever sequence is already stored at that
        // index.
        if (program!=null) {
        	// Registered again on every update, so a changed choice takes effect on the next
        	// update. The previous index is not cleared here.
        	player.getSlots().addItem(index,program);
        }
    }

    /**
     * Creates a copy of this block.
     * 
     * @return the created block.
     */
    public ScriptBlock duplicate() {
        return new ScriptBlock(this);
    }

    /**
     * Returns the label resources of the block.
     */
    @Override
    public int[] getLabelIds() {
        return labelIds;
    }
}
