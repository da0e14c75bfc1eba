/*
 * Dropdown that shows an icon and a label for a ChoiceValue child of a brick. bindDataBlock sets
 * the icon from the child at the given index before the superclass binds it. Picking an item
 * writes the index back to the choice and refreshes the icon and text, and showDropdown fills the
 * popup with the choice's items.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;

public final class IconLabelListDropDown extends DropdownBlockView {
    /**
     * Found in onFinishInflate, which runs during inflate, so it is set before bindDataBlock uses
     * it.
     */
    private ImageView icon;

    public IconLabelListDropDown(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static IconLabelListDropDown inflate(LayoutInflater inflater, ViewGroup parent, int index, Brick dataBlock) {
        IconLabelListDropDown root = (IconLabelListDropDown) inflater.inflate(R.layout.block_icon_label_list_dropdown, parent, false);
        root.bindDataBlock(index, dataBlock);

        return root;
    }

    private void setIcon(int iconId) {
        // An id of 0 hides the icon instead of setting an image.
        if (iconId == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onItemSelected(int selectedIndex) {
        // The index is stored before the icon id and text are read back from the choice.
        ChoiceValue choiceDataBlock = (ChoiceValue) getDataHandler();
        choiceDataBlock.setIndex(selectedIndex);
        setIcon(choiceDataBlock.getCurrentId());
        setText(choiceDataBlock.describe());
    }

    @Override
    protected void bindDataBlock(int index, Brick dataBlock) {
        ChoiceValue choiceDataBlock = (ChoiceValue) dataBlock.getChild(index);
        setIcon(choiceDataBlock.getCurrentId());

        super.bindDataBlock(index, dataBlock);
    }

    @Override
    protected void showDropdown(BlockDropdownPopup blockDropdownPopup) {
        ChoiceValue choiceDataBlock = (ChoiceValue) getDataHandler();

        ArrayList items = choiceDataBlock.getItems();
        // A null or empty item list leaves the popup without icon items.
        if (items != null && !items.isEmpty()) {
            blockDropdownPopup.setIconItems(items);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.icon);
    }
}
