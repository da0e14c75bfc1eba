/*
 * A block input slot that holds only a NumberLabelListDropDown for one brick input. Drops are
 * refused, so only the dropdown changes this input.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.prisarex.core.Brick;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;

public final class NumberLabelListInputView extends BlockSlot  {

    public NumberLabelListInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public static NumberLabelListInputView create(LayoutInflater inflater, ViewGroup parent, int index, Brick brick) {
        NumberLabelListInputView view = (NumberLabelListInputView) inflater.inflate(R.layout.block_input_number_label_list, parent, false);
        view.createDataBlockView(inflater, index, brick);
        return view;
    }

	private void createDataBlockView(LayoutInflater inflater, int index, Brick brick) {
		// The dropdown is inflated with this slot as its parent, then set as the slot's edit
		// button before the index and tag are set.
		NumberLabelListDropDown dataBlockView = NumberLabelListDropDown.create(inflater, this, index, brick);
		setupEditButton(dataBlockView);
		setIndexAndTag(index, brick);
	}

	@Override
	public boolean canAcceptDrop(DragInfo info) {
		return false;
	}
}
