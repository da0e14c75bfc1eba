package org.prisarex.core.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.gardetra.api.Slot;

/**
 * Clears the outputs of the buzzer, to stop sound production.
 *
 */
public final class ClearBuzzerBlock extends BaseBlock
{ 
    /**
     * Type of buzzer that will be used for this block.
     */
	private Slot buzzer;
	
	/**
     * All the strings (dimension) of this block.
     */
	private static final int [] stringIds = new int[] {
		R.string.block_clear_buzzer,
	};

	/**
     * Constructor.
     * Block to clear the buzzer.
     */
    public ClearBuzzerBlock(Context c) {
    	super(c);
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private ClearBuzzerBlock(ClearBuzzerBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static ClearBuzzerBlock create(Context c) {
    	return new ClearBuzzerBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
    	return syntax.getTemplate(63);
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 204;
	}

    /**
     * Grabs the buzzer of the player, called before this block gets executed.
     * See {@link Player}.
     * 
     * @param player the current player
     */
    @Override
    public void update(Player player) {
    	// Until this runs the buzzer field is null, and both canUpdate and prepare push nothing.
    	super.update(player);
    	// Get the sound slot
    	buzzer = player.getWorld().getSlot(2097159);
    }

    /**
     * Sets the buzzer to idle.
     * 
     * @param player the current player
     */
    @Override
    public void prepare(Player player) {
    	// The slot is idled after super.prepare, with the same 0 that canUpdate pushes.
    	super.prepare(player);

		// Set the slot to idle
		if (buzzer != null)
			buzzer.push(0);
	}
    
    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public ClearBuzzerBlock duplicate() {
        return new ClearBuzzerBlock(this);
    }
    
    /**
     * Executes the block/
     * This method gets regularly called.
     * 
     * @param player the current player
     * @return true when finished
     */
    @Override
    public boolean canUpdate(Player player) {
    	// Clear the slot when executing this block
		if (buzzer != null)
			buzzer.push(0);
        // Finishes in one call whether or not a buzzer slot was found. It only writes 0 and never
        // restores an earlier tone.
        return true;
    }
    
    /** 
     * All the dimensions of this block in string IDs.
     * 
     * @return a list of all the dimensions
     */
    @Override
    public int[] getLabelIds() {
        return stringIds;
    }	   
}
