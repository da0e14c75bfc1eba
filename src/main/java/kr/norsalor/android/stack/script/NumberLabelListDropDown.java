/*
 * A dropdown text view backed by a SelectValue input. Picking an item stores its index in the
 * value and shows the value's description. When the popup opens, it is given the value's item
 * names.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.prisarex.core.Brick;
import org.prisarex.core.SelectValue;

import kr.norsalor.android.stack.mini.school.R;

public final class NumberLabelListDropDown extends DropdownBlockView {

    public NumberLabelListDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NumberLabelListDropDown create(LayoutInflater inflater, ViewGroup parent, int index, Brick brick) {
        NumberLabelListDropDown view = (NumberLabelListDropDown) inflater.inflate(R.layout.block_number_label_list_dropdown, parent, false);
        view.bindDataBlock(index, brick);
        return view;
    }

	@Override
	protected void onItemSelected(int index) {
		// Casts the data handler to SelectValue. Any other handler type would throw
		// ClassCastException.
		SelectValue dropdownHandler = (SelectValue) getDataHandler();
		dropdownHandler.setIndex(index);
		setText(dropdownHandler.describe());
	}

	@Override
	protected void showDropdown(BlockDropdownPopup dropdown) {
    	SelectValue dropdownHandler = (SelectValue)getDataHandler();
        ArrayList<String> namedItems = dropdownHandler.getItems();
        // A null or empty item list leaves the popup's items as they were.
        if(namedItems != null && !namedItems.isEmpty()) {
        	dropdown.setNamedItems(namedItems);
        }
	}

}
