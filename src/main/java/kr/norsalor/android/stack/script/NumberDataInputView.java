/*
 * A block input slot that edits one numeric brick input through a NumberEditText. When that input
 * already holds a numeric brick, the slot also shows the brick as a nested block. The slot accepts
 * dropped NumberDataBlockView instances, including subclasses of that class. Value-change
 * listeners are forwarded to the edit text.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;

public final class NumberDataInputView extends BlockSlot  {

	/**
	 * Assigned in setupEditor during create, and later used by setOnValueChangedListener.
	 */
	private NumberEditText editText;

	public NumberDataInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static final NumberDataInputView create(
			LayoutInflater inflater,
			ViewGroup parent,
			int index,
			Brick brick,
			int titleResId) {
		// Passing null choices means no integer choice list is attached.
		return createWithChoices(inflater, parent, index, brick, titleResId, null);
	}

	public static final NumberDataInputView createWithChoices(
			LayoutInflater inflater,
			ViewGroup parent,
			int index,
			Brick brick,
			int titleResId,
			int[] choices) {
		NumberDataInputView view =
			(NumberDataInputView) inflater.inflate(R.layout.block_input_number_data,
				parent, false);
		view.setupEditor(inflater, index, brick, titleResId, choices);
		return view;
	}

	private void setupEditor(
			LayoutInflater inflater,
			int index,
			Brick brick,
			int titleResId,
			int[] choices) {
		// The edit text is built and hooked to the edit button before any nested block view is
		// inflated.
		editText = NumberEditText.create(inflater, this, index, brick, titleResId, choices);
		setupEditButton(editText);
		// The child is read with getChild, while the edit text reads the value itself with
		// getInput.
		Value subBrick = brick.getChild(index);
		// A sub-block view is inflated only when the input is both a Brick and a NumericValue; a
		// plain value is left to the edit text.
		if ((subBrick instanceof Brick) && (subBrick instanceof NumericValue)) {
			inflateDataBlockView(inflater, (Brick) subBrick);
		}
		// The index and tag are set last, after the editor and any nested block exist.
		setIndexAndTag(index, brick);
	}

	@Override
	public boolean canAcceptDrop(DragInfo info) {
		View sourceView = info.view;
		return sourceView instanceof NumberDataBlockView;
	}

	public void setOnValueChangedListener(NumberValueListener listener) {
		editText.setOnValueChangedListener(listener);
	}
}
