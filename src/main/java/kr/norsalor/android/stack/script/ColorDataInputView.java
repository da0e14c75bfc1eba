/*
 * Input slot that holds a color editor for one child of a brick: create inflates the slot, builds
 * a ColorEditText for the given child index, installs it as the edit button, and records the index
 * and the brick.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;

public final class ColorDataInputView extends BlockSlot {

	public ColorDataInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static ColorDataInputView create(LayoutInflater inflater, ViewGroup parent, int index, Brick block) {
		final ColorDataInputView view = (ColorDataInputView) inflater.inflate(R.layout.block_input_color_data,
				parent, false);
		view.createDataBlockView(inflater, index, block);
		return view;
	}

	private void createDataBlockView(LayoutInflater inflater, int index, Brick block) {
		final ColorEditText editText = ColorEditText.create(inflater, this, index, block);
		setupEditButton(editText);
		setIndexAndTag(index, block);
	}

	@Override
	public boolean canAcceptDrop(DragInfo dragInfo) {
		return false;
	}
}
