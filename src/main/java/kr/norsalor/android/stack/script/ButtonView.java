/*
 * Shows a palette button for a brick: create inflates the layout, writes the brick's parameter
 * into the label when the brick has one, and stores the brick as the view's tag.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.ParamBrick;

public class ButtonView extends RelativeLayout {

	public ButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static ButtonView create(LayoutInflater inflater, ViewGroup parent, Brick button) {
		final ButtonView view = (ButtonView) inflater.inflate(R.layout.block_button, parent, false);
		view.setupButton(inflater, button);
		return view;
	}

	private void setupButton(LayoutInflater inflater, Brick button) {
		if (button instanceof ParamBrick) {
			final TextView label = (TextView) findViewById(R.id.label);
			label.setText(((ParamBrick) button).getParam());
		}
		setupView(button);
	}

	/**
	 * The tag keeps the brick reachable from the view through getTag, and subclasses may override
	 * this to bind more.
	 */
	protected void setupView(Brick button) {
		setTag(button);
	}
}
