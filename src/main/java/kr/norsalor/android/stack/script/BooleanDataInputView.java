/*
 * Slot for one boolean input of a brick. It always gets a BooleanEditText as its edit button, and
 * when the brick's child at that input is an adjustable Brick, it also gets a nested data block
 * view for that child. Only boolean block views are accepted as drops.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public final class BooleanDataInputView extends BlockSlot {

	public BooleanDataInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public static BooleanDataInputView create(LayoutInflater inflater, ViewGroup parent, int input, Brick brick){
		BooleanDataInputView view = (BooleanDataInputView) inflater.inflate(R.layout.block_input_boolean_data, parent, false);
		view.bindViews(inflater, input, brick);
		return view;
	}
	
	private void bindViews(LayoutInflater inflater, int input, Brick brick) {
		BooleanEditText editText = BooleanEditText.create(inflater, this, input, brick);
		setupEditButton(editText);
		Value value = brick.getChild(input);
		// A plain value that is not an adjustable Brick leaves only the edit button.
		if (value instanceof Brick && value instanceof AdjustableValue) {
			Brick dataBrick = (Brick) value;
			inflateDataBlockView(inflater, dataBrick);
		}
		setIndexAndTag(input, brick);
	}

	@Override
	public boolean canAcceptDrop(DragInfo dragInfo) {
		View dragged = dragInfo.view;
		// Subclasses pass this check too, so the one-, two- and three-input variants and the image
		// variant are accepted.
		return (dragged instanceof BooleanDataBlockView);
	}

}
