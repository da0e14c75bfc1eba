/*
 * Shows a boolean block input as a text view: create inflates its layout and binds the brick
 * through setupView, and any touch listener passed to it is dropped before reaching the base view.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;

public final class BooleanEditText extends BlockTextView {

	public BooleanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static BooleanEditText create(LayoutInflater inflater, ViewGroup parent, int index, Brick block) {
		// attachToRoot is false, so parent only supplies layout params and the caller adds the
		// returned view itself.
		final BooleanEditText view = (BooleanEditText) inflater.inflate(R.layout.block_boolean_edittext, parent, false);
		view.setupView(block);
		return view;
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// Touch listeners are deliberately ignored
	}

}
