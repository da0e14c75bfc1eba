/*
 * Restarts an event each time it reports progress, which keeps a clip registered with looping in
 * ResultClipSettings playing.
 */
package kr.norsalor.android.stack.sound;

import org.smartrobot.android.event.ProgressEvent;
import org.smartrobot.android.event.ProgressListener;

final class LoopListener implements ProgressListener {

	final ResultClipSettings settings;

	LoopListener(ResultClipSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onProgressEvent(ProgressEvent sender) {
		sender.start();
	}

}
