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
 * A brick for setting tempo of the program.
 *
 */
public final class SetTempoBlock extends BaseBlock
{   
    /**
     * All the strings (dimension) of this block.
     */
	private final static int [] stringIds = new int[] {
		R.string.block_set_tempo_to1, R.string.block_set_tempo_to2,
    };
	
	/**
     * Constructor.
     * Block to set the default tempo to default of 60. 
     */
    public SetTempoBlock(Context c) {
    	this(c, 60);
    }
    
    /**
     * Constructor.
     * Block to set tempo with value given.
     */
    public SetTempoBlock(Context c, int defaultValue) {
    	super(c);
    	initSlots(1);
    	IntValue hvalue = new IntValue(defaultValue);
    	hvalue.setMin(20.0f);
    	hvalue.setMax(200.0f);
    	// The editor allows 20 to 200, the same range canUpdate clamps to.
    	setInput(0, hvalue);
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private SetTempoBlock(SetTempoBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static SetTempoBlock create(Context c) {
    	return new SetTempoBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
		Value child = getChild(0);
       	return syntax.formatString(66,
       			(child instanceof Brick)?((Brick)child).getTitle(syntax):child.describe());    
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 207;
	}
    
    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public SetTempoBlock duplicate() {
        return new SetTempoBlock(this);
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
    	// A nested brick can yield any float, so it is truncated and clamped: 19.9 becomes 19,
    	// then 20.
    	int value = (int)(((NumericValue)getChild(0)).getFloatValue());
    	if(value < 20) {
    		value = 20;
    	} else if(value > 200) {
    		value = 200;
    	}
    	// Replaces the tempo outright. The floor of 20 keeps it positive, since NoteForBeatsBlock
    	// and RestForBeatsBlock divide by the tempo on each call.
    	timer.setTempo(value);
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
