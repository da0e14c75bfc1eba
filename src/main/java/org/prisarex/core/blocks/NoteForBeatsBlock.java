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
import org.prisarex.core.SelectValue;
import org.gardetra.api.Slot;

/**
 * Beep for X beats.
 *
 */
public final class NoteForBeatsBlock extends BaseBlock
{
    /**
     * Type of buzzer that will be used for this block.
     */
	private Slot buzzer;
	
	/**
     * Per beat counter. 
     */
    private int beatCount;
    
    /**
     * All the strings (dimension) of this block.
     */
	private final static int [] stringIds = new int[] {
		R.string.block_note_for_beats1,
		R.string.block_note_for_beats2,
		R.string.block_note_for_beats3,
    };
	
	/**
     * Constructor.
     * Block to beep for x beats based on a set frequency.
     * 
     * @param c context to instantiate this block.
     */
    public NoteForBeatsBlock(Context c) {
    	this(c, 0, 1);
    }
    
    /**
     * Constructor.
     * Block to beep for x beats based on a set frequency, with 
     * specified default values.
     * 
     * @param c context to instantiate this block.
     * @param noteIndex index of the selected note.
     * @param beatIndex index of the beat in the beat names.
     */
    public NoteForBeatsBlock(Context c, int noteIndex, int beatIndex) {
    	super(c);
    	initSlots(2);
    	setInput(0, new SelectValue(ItemLists.getSelectedNotes(), noteIndex));
    	setInput(1, new IndexedValues(ValueKind.INDEXED_BEATS, ItemLists.getBeatNames(c), beatIndex));
    }
    
    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private NoteForBeatsBlock(NoteForBeatsBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static NoteForBeatsBlock create(Context c) {
    	return new NoteForBeatsBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
     	// The title shows the note id and the beat value as plain numbers.
     	return syntax.formatTwoStrings(64,
     			Integer.toString(
     					((SelectValue)getChild(0)).getCurrentId()),   		
                        Float.toString(
                        		((IndexedValues)getChild(1)).getFloatValue()));
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 205;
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
    	
    	// Get the sound buzzer slot
    	buzzer = player.getWorld().getSlot(2097159);
    }

    /**
     * Resets the beat counter.
     */
    @Override
    public void resetState(Player player) {
    	super.resetState(player);
    	// Without this reset a rerun with the same beats would finish on its first call without
    	// playing.
    	beatCount = 0;
    }
    
    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public NoteForBeatsBlock duplicate() {
        return new NoteForBeatsBlock(this);
    }

    /**
     * Executes the block/
     * This method gets regularly called.
     * The length of the beat is counted in the number of times the update
     * function gets executed. The note plays for all of these updates but
     * the last 5 (when there are more than 5), during which the buzzer
     * slot is set to 0 to leave a short silence.
     * 
     * @param player the current player
     * @return true when finished
     */
    @Override
    public boolean canUpdate(Player player) {
    	// The tempo is read on every call, so a tempo change while the note plays alters its
    	// remaining length.
    	Pacer timer = player.getTimer();
    	// Updates = 3000 × beat value / tempo, truncated. Tempo 60 and beat value 1 give 50: 45
    	// calls with the note, 5 silent calls, then one more that returns true. Five or fewer
    	// updates get no silent tail, and 0 or less finishes on the first call. A tempo of 0 does
    	// not throw; a positive beat value then gives Integer.MAX_VALUE.
    	int tempo = timer.getTempo();
    	// Calculate the number of updates the beat lasts
    	int beatsToWait = (int)((3000.0f * ((IndexedValues)getChild(1)).getFloatValue()) / tempo);
    	// Total downtime per note
    	int downtime = (beatsToWait > 5)?5:0;
		// Play the note until the downtime starts
    	if (beatCount < (beatsToWait - downtime)) {
    		if (buzzer != null) {
    			// Apply music frequency
    	        int note = ((SelectValue)getChild(0)).getCurrentId();   
    	        // The selected note's id itself is pushed as the buzzer value.
    	        buzzer.push(note);
    		}
    		// The counter advances even without a buzzer slot, so the note's length does not
    		// depend on it.
    		beatCount++;
    	} else {
    		// Reset slot sound
    		if (buzzer != null)
    			buzzer.push(0);
    		// Verify finished condition
    		if (beatCount < beatsToWait) {
    			// Silent calls count toward beatsToWait too, so the gap is part of the beat's
    			// length.
    			beatCount++;
    		} else {
        		// Finished
        		return true;
    		}
    	}
        // Both the note phase and the silent phase keep the block running.
        return false;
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
