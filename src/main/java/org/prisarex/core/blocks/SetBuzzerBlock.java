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
 * Sets the tone of the (piezoelectric) buzzer to the given frequency.
 *
 */
public final class SetBuzzerBlock extends BaseBlock
{    
    /**
     * Type of buzzer that will be used for this block.
     */
	private Slot buzzer;
	
	/**
     * All the strings (dimension) of this block.
     */
	private final static int [][] stringIds = {
		{R.string.block_set_buzzer_to1, R.string.block_set_buzzer_to2},
		{R.string.block_set_buzzer_to1, R.string.block_set_buzzer_to3}
    };

	/**
     * Constructor.
     * Block to set the frequency of the piezoelectric buzzer, 
     * set to default to 1000Hz. 
     */
    public SetBuzzerBlock(Context c) {
    	this(c, 1000);
    }
    
    /**
     * Constructor.
     * Block to set the frequency of the piezoelectric buzzer, 
     * set to the frequency passed as a parameter. 
     */
    public SetBuzzerBlock(Context c, int defaultValue) {
    	super(c);
    	initSlots(1);
    	IntValue hvalue = new IntValue(defaultValue);
    	hvalue.setMin(250.0f);
    	hvalue.setMax(2500.0f);
    	// The editor allows 250 to 2500, the same range canUpdate clamps to.
    	setInput(0, hvalue);
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private SetBuzzerBlock(SetBuzzerBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static SetBuzzerBlock create(Context c) {
    	return new SetBuzzerBlock(c);
    }
    
    /**
     * Picks which set to display for this block.
     * The second set is used when the last digit of the value is 0, 3 or 6.
     * 
     * @param v input value, determines which strings to use
     */
    private int[] pickStrings(Value v) {
        // Only an IntValue input is checked, and any other value uses the first set. Java's %
        // keeps the sign, so 1000, 253 and 2506 pick the second set, while -13 (remainder -3)
        // picks the first.
        if((v instanceof IntValue) && ((((IntValue)v).getIntValue() % 10) == 0 || (((IntValue)v).getIntValue() % 10) == 3 || (((IntValue)v).getIntValue() % 10) == 6)) {
        	return stringIds[1];
        } else {
        	return stringIds[0];
        }
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
		Value child = getChild(0);
       	return syntax.formatString(61,
       			(child instanceof Brick)?((Brick)child).getTitle(syntax):child.describe());
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 202;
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
    public SetBuzzerBlock duplicate() {
        return new SetBuzzerBlock(this);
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
		// Write the note value to the sound slot
		if (buzzer != null) {
	    	// A nested brick can yield any float, so it is truncated and clamped: 100 becomes 250,
	    	// and 3000.7 becomes 2500.
	    	int note = (int)(((NumericValue)getChild(0)).getFloatValue());
	    	if(note < 250) {
	    		note = 250;
	    	} else if(note > 2500) {
	    		note = 2500;
	    	}
	    	// The value is pushed as is, unlike ChangeBuzzerBlock, which adds buzzer.capacity().
	    	buzzer.push(note);
		}
        // Finishes in one call; a missing buzzer slot only skips the push.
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
        return pickStrings(getChild(0));
    }
    
    /** 
     * All the items of this block in string IDs.
     * 
     * @return a list of all the items
     */
    @Override
    public int[] getInputLabelIds() {
        // Chooses by getInput(0), while getLabelIds chooses by getChild(0), using the same rule.
        return pickStrings(getInput(0));
    }    
}
