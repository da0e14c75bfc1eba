package org.prisarex.core.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.gardetra.api.Slot;

/**
 * Beeps at 440Hz for 10 updates.
 *
 */
public final class BeepBlock extends BaseBlock
{
    /**
     * Type of buzzer that will be used for this block.
     */
	private Slot buzzer;
	
    /**
     * Number of beeps outputted this far.
     */
	private int beepCount;

	/**
     * All the strings (dimension) of this block.
     */
	private static final int [] stringIds = new int[] {
		R.string.block_beep,
	};
	
    /**
     * Constructor.
     * Block to play a beep.
     */
    public BeepBlock(Context c) {
    	super(c);
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private BeepBlock(BeepBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static BeepBlock create(Context c) {
    	return new BeepBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
    	return syntax.getTemplate(60);
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 201;
	}
    
    /**
     * Grabs the buzzer of the player, called before this block gets executed.
     * See {@link Player}.
     * 
     * @param player the current player
     */
    @Override
    public void update(Player player) {
    	// The buzzer field stays null until this runs, and canUpdate and prepare skip their pushes
    	// while it is null.
    	super.update(player);
    	
    	// Get the sound slot
    	buzzer = player.getWorld().getSlot(2097159);
    }

    /**
     * Resets the beep counter.
     */
    @Override
    public void resetState(Player player) {
    	super.resetState(player);
    	// Without this reset a second run would start at 10 and never beep.
    	beepCount = 0;
    }
    
    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public BeepBlock duplicate() {
        return new BeepBlock(this);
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
		// Beep during the first 10 updates
    	if (beepCount < 10) {
    		// Use 440Hz as the beep frequency
    		if (buzzer != null)
    			buzzer.push(440);
    		// The counter advances even when there is no buzzer slot, so the block still takes 10
    		// calls before it falls silent.
    		beepCount++;
    		// Returning false keeps the block running, and the 11th call is the first one to push
    		// 0.
    		return false;
    	} else {
    		// Reset slot buzzer
    		if (buzzer != null)
    			buzzer.push(0);
    		
    		// Basic flow control loop
    		if (canRecurse()) {
    			// While canRecurse() returns true the block keeps running and pushes 0 again on
    			// every call.
    			return false;
    		} 
    	}
        // Reached only after the ten beeps, once canRecurse() returns false.
        return true;
    }

    /**
     * Sets the buzzer to idle.
     * 
     * @param player the current player
     */
    @Override
    public void prepare(Player player) {
    	super.prepare(player);
		// Reset slot buzzer
		if (buzzer != null)
			buzzer.push(0);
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
