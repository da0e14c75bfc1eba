/*
 * Gives the same dropdown behaviour as StringListDropDown, inflated from a layout variant without
 * an arrow. createWithoutArrow binds the Brick child at the given index before returning it.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;

public final class StringListDropDownWithoutArrow extends StringListDropDown {

	public static StringListDropDownWithoutArrow createWithoutArrow(
			LayoutInflater inflater, ViewGroup parent, int index, Brick block) {
		StringListDropDownWithoutArrow stringDataDropDown = (StringListDropDownWithoutArrow) inflater
				.inflate(R.layout.block_string_list_dropdown_no_arrow, parent,
						false);
		// Binding has to follow inflation, because the XML constructor leaves the view unbound.
		stringDataDropDown.bindDataBlock(index, block);
		return stringDataDropDown;
	}

	public StringListDropDownWithoutArrow(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

}
