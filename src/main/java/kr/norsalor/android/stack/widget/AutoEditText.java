/*
 * An EditText that catches the back key before the input method sees it, hides the soft keyboard
 * and reports the press to its AutoEditCallbacks listener. Done actions reach the same listener
 * through the AutoEditTextActionListener that the constructor installs. With no listener set, back
 * presses take the normal EditText path.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class AutoEditText extends EditText {

	/**
	 * Package-private so AutoEditTextActionListener can read it; null means no callbacks.
	 */
	AutoEditCallbacks listener;

	public AutoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnEditorActionListener(new AutoEditTextActionListener(this));
	}

	@Override
	public boolean dispatchKeyEventPreIme(final KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && listener != null) {
			final KeyEvent.DispatcherState state = getKeyDispatcherState();
			if (state != null) {
				// The first down press is tracked and consumed so the matching up event can be
				// recognised as one complete press; key-repeat downs are not tracked again.
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
					state.startTracking(event, this);
					return true;
				}
				if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
					// The keyboard is hidden before the callback runs, because consuming the event
					// keeps the input method from closing itself.
					final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getWindowToken(), 0);
					listener.onBackPressed();
					return true;
				}
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public void setListener(final AutoEditCallbacks listener) {
		this.listener = listener;
	}

}
