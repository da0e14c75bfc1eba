/*
 * Variant of StringListInputView that is inflated from a no-arrow layout and fills the slot with a
 * StringListDropDownWithoutArrow. Building it through the inherited create would produce the arrow
 * version instead, so createWithoutArrow is the entry point for this variant.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;

public final class StringListInputViewWithoutArrow extends
		StringListInputView {

	public StringListInputViewWithoutArrow(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Because it is private, this method hides rather than overrides the parent's method of the
	 * same name; only createWithoutArrow reaches it.
	 */
	private void createDataBlockView(LayoutInflater inflater, int index,
			Brick data) {
		StringListDropDownWithoutArrow input = StringListDropDownWithoutArrow
				.createWithoutArrow(inflater, this, index, data);
		setupEditButton(input);
		setIndexAndTag(index, data);
	}

	public static StringListInputViewWithoutArrow createWithoutArrow(
			LayoutInflater inflater, ViewGroup parent, int index, Brick data) {
		StringListInputViewWithoutArrow stringDataInputView = (StringListInputViewWithoutArrow) inflater
				.inflate(R.layout.block_input_string_list_no_arrow, parent,
						false);
		stringDataInputView.createDataBlockView(inflater, index, data);
		return stringDataInputView;
	}

}
