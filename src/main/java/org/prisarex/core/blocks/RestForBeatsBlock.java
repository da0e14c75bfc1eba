package org.prisarex.core.blocks;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Pacer;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.ValueKind;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.IndexedValues;

/**
 * A brick for setting no note for X beats.
 *
 */
public final class RestForBeatsBlock extends BaseBlock
{   
    /**
     * Per beat counter. 
     */
    private int beatCount;
    
    /**
     * All the strings (dimension) of this block.
     */
	private static final int [] stringIds = new int[] {
		R.string.block_rest_for_beats1, R.string.block_rest_for_beats2,
	};
	
	/**
     * Constructor.
     * Block to pause the note for the number of beats,
     * using the first beat as default.
     * 
     * @param c context to instantiate this block.
     */
    public RestForBeatsBlock(Context c) {
    	// The default beat index is 0, the first entry of the beat names.
    	this(c, 0);
    }
    
    /**
     * Constructor.
     * Block to pause the note for the number of beats.
     * 
     * @param c context to instantiate this block.
     * @param beatIndex index of the beat in the beat names.
     */
    public RestForBeatsBlock(Context c, int beatIndex) {
    	super(c);
    	initSlots(1);
    	setInput(0, new IndexedValues(ValueKind.INDEXED_BEATS, ItemLists.getBeatNames(c), beatIndex));
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private RestForBeatsBlock(RestForBeatsBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static RestForBeatsBlock create(Context c) {
    	return new RestForBeatsBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
     	return syntax.formatString(65,
                        Float.toString(((IndexedValues)getChild(0)).getFloatValue()));
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 206;
	}
    
    /**
     * Resets the beat counter.
     */
    @Override
    public void resetState(Player player) {
    	super.resetState(player);
    	// Without this reset a rerun with the same beats would finish on its first call.
    	beatCount = 0;
    }
    
    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public RestForBeatsBlock duplicate() {
        return new RestForBeatsBlock(this);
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
    	Pacer timer = player.getTimer();
    	// The tempo is read on every call, so a tempo change during the rest alters its remaining
    	// length.
    	int tempo = timer.getTempo();
    	// Calculate the number of updates the rest lasts
    	int beatsToWait = (int)((3000.0f * ((IndexedValues)getChild(0)).getFloatValue()) / tempo);
    	// Updates = 3000 × beat value / tempo, truncated. Tempo 120 and beat value 2 give 50, so
    	// the 51st call returns true. A result of 0 or less finishes on the first call.
    	if (beatCount < beatsToWait) {
    		// Nothing is pushed to the buzzer slot here; the rest only counts calls.
    		beatCount++;
    	} else {
    		// Finished
    		return true;
    	}
        return false;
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
