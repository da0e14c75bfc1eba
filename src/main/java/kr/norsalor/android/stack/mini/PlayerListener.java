/*
 * Callback that Player's handler runs on its looper thread once a run's blocks are all satisfied.
 */
package kr.norsalor.android.stack.mini;

public interface PlayerListener {
	public void onStep();
}
