package org.prisarex.core.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.gardetra.api.Slot;

/**
 * Changes the tone of the (piezoelectric) buzzer.
 *
 */
public final class ChangeBuzzerBlock extends BaseBlock
{  
    /**
     * Type of buzzer that will be used for this block.
     */
	private Slot buzzer;
	
	/**
     * All the strings (dimension) of this block.
     */
	private static final int [] stringIds = new int[] {
		R.string.block_change_buzzer_by1, R.string.block_change_buzzer_by2
	};

	/**
     * Constructor.
     * Block to change tone of the buzzer, default by 10.
     */
    public ChangeBuzzerBlock(Context c) {
    	this(c, 10);
    }
    
    /**
     * Constructor.
     * Block to change tone of the buzzer by a given amount.
     */
    public ChangeBuzzerBlock(Context c, int defaultValue) {
    	super(c);
    	initSlots(1);
    	IntValue hvalue = new IntValue(defaultValue);
    	hvalue.setMin(-1000.0f);
    	hvalue.setMax(1000.0f);
    	// The editor allows -1000 to 1000, the same range canUpdate clamps to.
    	setInput(0, hvalue);
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private ChangeBuzzerBlock(ChangeBuzzerBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static ChangeBuzzerBlock create(Context c) {
    	return new ChangeBuzzerBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
		Value child = getChild(0);
       	// A nested brick shows its own title, and any other value shows its describe() text.
       	return syntax.formatString(62, 
       			(child instanceof Brick)?((Brick)child).getTitle(syntax):child.describe());
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 203;
	}

    /**
     * Grabs the buzzer of the player, called before this block gets executed.
     * See {@link Player}.
     * 
     * @param player the current player
     */
    @Override
    public void update(Player player) {
    	super.update(player);
    	
    	// Get the sound slot
    	buzzer = player.getWorld().getSlot(2097159);
    }

    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public ChangeBuzzerBlock duplicate() {
        return new ChangeBuzzerBlock(this);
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
		if (buzzer != null) {
	    	// The child may be a brick instead of the IntValue set here, so its value is truncated
	    	// toward zero and clamped again: 12.9 gives 12, and 1500 gives 1000.
	    	int value = (int)(((NumericValue)getChild(0)).getFloatValue());
	    	if(value < -1000) {
	    		value = -1000;
	    	} else if(value > 1000) {
	    		value = 1000;
	    	}
	    	// The value is added to buzzer.capacity() rather than pushed on its own. If capacity()
	    	// returns 800, an input of -300 pushes 500.
	    	buzzer.push(value + buzzer.capacity());
		}
        // Finishes in a single call; without a buzzer slot nothing is pushed, but the block still
        // completes.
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
    	
		// Set the slot to idle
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
