/*
 * Provides a slot for a string-list child of a Brick: create inflates it and places a
 * StringListDropDown for the child at the given index. Nothing can be dropped into it.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;

public class StringListInputView extends BlockSlot {

	public static StringListInputView create(LayoutInflater inflater,
			ViewGroup parent, int index, Brick data) {
		StringListInputView stringDataInputView = (StringListInputView) inflater
				.inflate(R.layout.block_input_string_list, parent, false);
		stringDataInputView.createDataBlockView(inflater, index, data);
		return stringDataInputView;
	}

	public StringListInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canAcceptDrop(DragInfo info) {
		// Every drag is refused, whatever view it carries.
		return false;
	}

	private void createDataBlockView(LayoutInflater inflater, int index,
			Brick data) {
		StringListDropDown input = StringListDropDown.create(inflater, this,
				index, data);
		setupEditButton(input);
		// The slot records the index and the owning Brick only after the dropdown editor has been
		// set up.
		setIndexAndTag(index, data);
	}
}
