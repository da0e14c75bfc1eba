package org.prisarex.core.blocks;

import android.content.Context;

import org.prisarex.core.Brick;

/**
 * Base class of the sound and tempo blocks.
 *
 */
public abstract class BaseBlock extends Brick {

	
    /**
     * Constructor.
     */
    protected BaseBlock(Context c) {
    	// Every sound and tempo block passes the same second argument, 2, to Brick through here.
    	super(c, 2);
    }
    
    /**
     * Copy constructor.
     * 
     * @param src the source block to copy
     */
    protected BaseBlock(BaseBlock src) {
    	super(src);
    }  
}
