/*
 * Holds seven on/off flags with ids 0 to 6. setFlag ignores ids out of that range, isFlagSet reads
 * them as unset, and clear turns every flag off.
 */
package kr.norsalor.android.stack.mini;

public final class FlagArray {
	private boolean[] flags = new boolean[7];
	
	public void clear() {
		final boolean[] arr = flags;
		final int length = arr.length;
		for ( int i=0; i < length; i++ )
			arr[ i ] = false;
	}
	
	public void setFlag( int flagId ) {
		final boolean[] arr = flags;
		if ( flagId < 0 || flagId >= arr.length )
			return;
		arr[ flagId ] = true;
	}
	
	public boolean isFlagSet( int flagId ) {
		final boolean[] arr = flags;
		if ( flagId < 0 || flagId >= arr.length )
			return false;
		return arr[ flagId ];
	}
}
