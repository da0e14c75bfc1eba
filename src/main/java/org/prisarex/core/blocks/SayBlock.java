package org.prisarex.core.blocks;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.sound.RawAudioReader;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.StringListValue;
import org.gardetra.api.Slot;

/**
 * Plays a spoken color and routes its buffer to the display.
 *
 */
public final class SayBlock extends BaseBlock
{ 
    /**
     * Player used to play sound.
     */
	private RawAudioReader audioReader;

    /**
     * Slot of the display.
     */
	private Slot display;

	/**
     * If sound is already playing.
     */
	private boolean started;

	/**
     * If sound has finished or not.
     */
	private boolean finished;
	
	/**
     * Empty buffer used to clear the display.
     */
	private static final int[] displayBuffer = new int[480];
	
	/**
     * All the strings (dimension) of this block.
     */
	private final static int [] stringIds = new int[] {
		R.string.block_say1, R.string.block_say2,
    };
	
	/**
     * Constructor.
     * Block to play sounds.
     */
    public SayBlock(Context c) {
    	this(c, 0);
    }
    
    /**
     * Constructor.
     * Block to play sounds with a default selection.
     */
    public SayBlock(Context c, int defaultIndex) {
    	super(c);
    	initSlots(1);
    	setInput(0,
    			new StringListValue(ItemLists.getSpeechItems(c), defaultIndex));
    }

    /**
     * Copy constructor.
     * Used by function duplicate()
     * 
     * @param src the source block to copy
     */
    private SayBlock(SayBlock src) {
    	super(src);
    }
    
    /**
     * Creates an instance of this block.
     * 
     * @param c context to instantiate this block.
     * @return new instance of this block
     */
    public static SayBlock create(Context c) {
    	return new SayBlock(c);
    }
    
    @Override
    public String getTitle(ScriptSyntax syntax) {
    	String sound = "";
    	// Indices other than 0, 1 and 2 leave sound at its initial value.
    	switch(((StringListValue)getChild(0)).getSelectedIndex()) {
    	case 0:
    		// Say red
    		sound = syntax.getTemplate(69);
    		break;
    	case 1:
    		// Say green
    		sound = syntax.getTemplate(70);
    		break;
    	case 2:
    		// Say blue
    		sound = syntax.getTemplate(71);
    		break;
    	}
    	return syntax.formatString(68, sound);  
    }
    
    @Override
    public Brick copy() {
      	return duplicate();
    }
    
    @Override
	public int getId() {
		return 209;
	}
    
    /**
     * Grabs the sound player and the display slot of the player, called before this block gets executed.
     * See {@link Player}.
     * 
     * @param player the current player
     */
    @Override
    public void update(Player player) {
    	super.update(player);
    	
    	// Get the sound player used to play sound
    	this.audioReader = player.getAudioReader();
    	
    	// Get the display slot (display)
    	display = player.getWorld().getSlot(2097152);
    }

    /**
     * Resets the playing state.
     */
    @Override
    public void resetState(Player player) {
    	super.resetState(player);
    	// Both flags must be cleared, or a rerun would skip playback and go straight to the
    	// canRecurse() check.
    	started = false;
    	finished = false;
    }
    
    /**
     * Creates a copy of itself
     * 
     * @return a new instance of this block
	 */
    public SayBlock duplicate() {
        return new SayBlock(this);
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
		// If not yet started, start player to read sound resource
    	if (!started) {
    		// Set before playing, so play() is called once per run even though canUpdate is called
    		// repeatedly.
    		started = true;  		
    		// Play the sound based on the selection
    		switch(((StringListValue)getChild(0)).getSelectedIndex()) {
    		case 0:
    			this.audioReader.open(R.raw.say_red);
    			break;
    		case 1:
    			this.audioReader.open(R.raw.say_green);
    			break;
    		case 2:
    			this.audioReader.open(R.raw.say_blue);
    			break;
    		// An unknown index starts no sound, and the code below then depends only on what
    		// readBuffer returns.
    		default:
    			break;
    		}
    	}
    	
    	// Reroute sound to the slot's buffer to display
    	if (!finished) {
    		// Each call moves one buffer to the display. A null buffer ends playback, stops the
    		// player and sets finished.
    		int[] buffer = this.audioReader.readSamples();
    		if (buffer == null) {
        		this.audioReader.close();
        		finished = true;
        	}	
    		// Update the display slot
    		if (display != null)
    			display.readInto(buffer); 
    		// Also returned on the call that sees the end, so completion is reported no earlier
    		// than the next call.
    		return false;
    	} else {
    		// Basic flow control loop
    		if (canRecurse()) {
    			// While canRecurse() returns true the block keeps running after the sound has
    			// ended.
    			return false;
    		} 
    	}
    	return true;
    }
    
    /**
     * Stops the sound and clears the display.
     * 
     * @param player the current player
     */
    @Override
    public void prepare(Player player) {
    	// this.audioReader is used without a null check, so update must run before prepare. The display
    	// is cleared with a shared array of 480 zeros.
    	super.prepare(player);
    	// Stop any sound playing
    	this.audioReader.close();
		// Update the display slot
		if (display != null)
			display.readInto(displayBuffer);  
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
