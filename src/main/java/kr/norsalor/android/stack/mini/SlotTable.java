/*
 * Keeps seven SequenceList slots that clear empties in place. Out-of-range indexes make getItems
 * return null and make addItem do nothing.
 */
package kr.norsalor.android.stack.mini;

import java.util.ArrayList;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.SequenceList;

public final class SlotTable {
	private SequenceList[] slots = new SequenceList[7];
	
	/**
	 * Every slot is filled here, so clear, addItem and getItems never meet a null entry.
	 */
	public SlotTable() {
		final SequenceList[] arr = slots;
		final int len = arr.length;
		for ( int i=0; i < len; i++ )
			arr[ i ] = new SequenceList();
	}
	
	public ArrayList getItems( int idx ) {
		final SequenceList[] arr = slots;
		if ( idx < 0 || idx >= arr.length )
			return null;
		final SequenceList list = arr[ idx ];
		return list.getSequences();
	}
	
	public void clear() {
		SequenceList[] l = slots;
		for ( SequenceList s : l ) {
			s.clear();
		}
	}
	
	public void addItem( int idx, BlockSequence droplet ) {
		final SequenceList[] arr = slots;
		if ( idx < 0 || idx >= arr.length )
			return;
		arr[ idx ].add( droplet );
	}
}
