/*
 * A plain Button, built only through the context-and-attributes constructor that inflation uses.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class StageButton extends Button {

	public StageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
