/*
 * Displays a StringListValue child of a Brick as a dropdown. Opening it fills the popup with the
 * value's strings, and choosing an item stores that index in the value and shows the value's
 * description as text. The bound handler is cast to StringListValue without a check, so it must be
 * one.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.prisarex.core.StringListValue;

public class StringListDropDown extends DropdownBlockView {

	public static StringListDropDown create(LayoutInflater inflater,
			ViewGroup parent, int index, Brick block) {
		StringListDropDown stringDataDropDown = (StringListDropDown) inflater
				.inflate(R.layout.block_string_list_dropdown, parent, false);
		stringDataDropDown.bindDataBlock(index, block);
		return stringDataDropDown;
	}

	public StringListDropDown(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onItemSelected(int position) {
		StringListValue handler = (StringListValue) getDataHandler();
		handler.setSelectedIndex(position);
		setText(handler.describe());
	}

	@Override
	protected void showDropdown(BlockDropdownPopup popup) {
		StringListValue handler = (StringListValue) getDataHandler();
		ArrayList stringValues = handler.getValues();
		// A null or empty list leaves the popup without string items instead of setting an empty
		// set.
		if (stringValues != null && !stringValues.isEmpty()) {
			popup.setStringItems(stringValues);
		}
	}

}
