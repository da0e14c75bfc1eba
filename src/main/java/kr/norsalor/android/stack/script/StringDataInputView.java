/*
 * Builds a slot for one string child of a Brick: create inflates the layout and adds a
 * StringEditText editor for that child. When the child is itself a Brick, a data block view is
 * also inflated for it. Only drags carrying a DropTargetBlockView are accepted.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public final class StringDataInputView extends BlockSlot {
	public static StringDataInputView create(LayoutInflater inflater,
			ViewGroup parent, int index, Brick data, int labelr) {
		StringDataInputView stringDataInputView = (StringDataInputView) inflater
				.inflate(R.layout.block_input_string_data, parent, false);
		stringDataInputView.initEditor(inflater, index, data, labelr);
		return stringDataInputView;
	}

	public StringDataInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canAcceptDrop(DragInfo info) {
		// Other dragged views are refused, even when they are block views.
		return info.view instanceof DropTargetBlockView;
	}

	private void initEditor(LayoutInflater inflater, int index, Brick data,
			int labelr) {
		StringEditText input = StringEditText.create(inflater, this, index,
				data, labelr);
		setupEditButton(input);

		// A plain string value keeps only the text editor; a nested Brick also gets its own block
		// view.
		Value value = data.getChild(index);
		if (value instanceof Brick) {
			inflateDataBlockView(inflater, (Brick) value);
		}
		setIndexAndTag(index, data);
	}
}
