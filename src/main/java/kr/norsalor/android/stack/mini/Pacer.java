/*
 * Tracks a tempo that starts at 60 and a phase that advancePhase raises by 0.02 per call. reset
 * restores both values, and resetPhase restores only the phase.
 */
package kr.norsalor.android.stack.mini;

public final class Pacer {
	private int tempo = 60;
	private float phase = 0f;
	
	public void reset() {
		tempo = 60;
		phase = 0f;
	}
	
	public void setTempo( int t ) {
		tempo = t;
	}
	
	public int getTempo() {
		return tempo;
	}
	
	public float getPhase() {
		return phase;
	}
	
	public void resetPhase() {
		phase = 0f;
	}
	
	public void advancePhase() {
		phase += 0.02f;
	}
}
