package kr.norsalor.android.stack.widget;

/**
 * Empty marker type; only its instanceof check in DisplayScaler matters.
 */
public interface ScalableView {
	
	// Marks views that scale their own padding, so DisplayScaler leaves
	// their padding alone when scaling their parent
	
}
