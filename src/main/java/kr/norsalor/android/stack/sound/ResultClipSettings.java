/*
 * Holds one ProgressEvent per clip id, created from a raw resource of this app's package. register
 * replaces any event already under the id, play starts the event if one is present, and stop or
 * stopAll halt events and drop them from the map. The enabled flag is only stored and returned
 * here.
 */
package kr.norsalor.android.stack.sound;

import android.content.Context;
import android.util.SparseArray;

import org.smartrobot.android.event.ProgressEvent;
import org.smartrobot.android.event.ProgressListener;

public final class ResultClipSettings {

	private final Context context;
	private boolean enabled;
	private final SparseArray events = new SparseArray();

	public ResultClipSettings(Context context) {
		this.context = context;
	}

	public void release() {
		stopAll();
	}
	
	public void stop(int id) {
		ProgressEvent event = (ProgressEvent) events.get(id);
		if (event != null) {
			event.stop();
			events.remove(id);
		}
	}

	public void register(int id, int resId) {
		register(id, resId, false);
	}

	public void register(int id, int resId, boolean loop) {
		// Stopping first ensures the old event for this id is halted before its map entry is
		// overwritten.
		stop(id);
		ProgressEvent event = ProgressEvent.create(context, id);
		event.init(context.getPackageName(), resId);
		// Looping clips get a LoopListener, and a later setListener call for the same id replaces
		// it.
		if (loop) {
			event.setListener(new LoopListener(this));
		}
		events.put(id, event);
	}

	public void setListener(int id, ProgressListener listener) {
		ProgressEvent event = (ProgressEvent) events.get(id);
		if (event != null) {
			event.setListener(listener);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void stopAll() {
		int size = events.size();
		// stop() removes the entry, so walk from the end to keep indices valid
		for (int i = size - 1; i >= 0; --i) {
			final int key = events.keyAt(i);
			stop(key);
		}
		events.clear();
	}

	public void play(int id) {
		ProgressEvent event = (ProgressEvent) events.get(id);
		if (event != null) {
			event.start();
		}
	}
	
	public boolean isEnabled() {
		return enabled;
	}
}
