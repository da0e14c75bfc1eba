/*
 * Handler that tells the scroll view's script listener that scrolling has settled.
 */
package kr.norsalor.android.stack.script;

import android.os.Handler;
import android.os.Message;

final class ScriptScrollHandler extends Handler {
    
	final ScriptScrollView scrollView;
	
	ScriptScrollHandler(ScriptScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message triggers the same callback, whatever its what code; nothing is called when
		// no listener is set.
		if (scrollView.mScriptGestureListener != null) scrollView.mScriptGestureListener.onScrollSettled();
	}
}
