package org.prisarex.core.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.Pacer;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;

/**
 * A brick for changing the tempo.
 *
 */
public final class ChangeTempoBlock extends BaseBlock
{
    /**
     * All the strings (dimension) of this block.
     */
	private static final int [] stringIds = new int[] {
		R.string.block_change_tempo_by1, R.string.block_change_tempo_by2
	};
	
	/**
     * Constructor.
     * Block to change the tempo by a default value of 20. 
     * 
     * @param c context to instantiate this block.
     */
    public ChangeTempoBlock(Context c) {
    	this(c, 20);
    }
    
    /**
     * Constructor.
     * Block to change tempo by the value given.
     * 
     * @param c context to instantiate this block.
     */
    public ChangeTempoBlock(Context c, int defaultValue) {
    	super(c);
    	initSlots(1);
    	IntValue hvalue = new IntValue(defaultValue);
    	hvalue.setMin(-100.0f);
    	hvalue.setMax(100.0f);
    	// The editor allows -100 to 100, matching the clamp in canUpdate.
    	setInput(0, hvalue);
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private ChangeTempoBlock(ChangeTempoBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static ChangeTempoBlock create(Context c) {
    	return new ChangeTempoBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
		Value child = getChild(0);
       	return syntax.formatString(67,
       			(child instanceof Brick)?((Brick)child).getTitle(syntax):child.describe());    
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 208;
	}

    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public ChangeTempoBlock duplicate() {
        return new ChangeTempoBlock(this);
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
    	// The tempo is read fresh on each run, so the step builds on any change another block made
    	// in between.
    	Pacer timer = player.getTimer();
    	// A nested brick can yield any float, so it is truncated toward zero and then clamped:
    	// -150.5 becomes -150, then -100.
    	int value = (int)(((NumericValue)getChild(0)).getFloatValue());
    	if(value < -100) {
    		value = -100;
    	} else if(value > 100) {
    		value = 100;
    	}
    	// Only the step is clamped, not the result. Runs accumulate: tempo 60 plus 20 gives 80,
    	// then 100 on the next run.
    	timer.setTempo(timer.getTempo() + value);
        // Always finishes in one call.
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
