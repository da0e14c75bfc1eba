/*
 * Input slot that holds an icon-and-label dropdown for one child of a brick. inflate loads the
 * slot layout, creates the dropdown for the given index with this slot as parent, sets up its edit
 * button and records the index and data block. canAcceptDrop always returns false, so no brick can
 * be dropped into this slot.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;

public final class IconLabelListInputView extends BlockSlot {
    public IconLabelListInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static IconLabelListInputView inflate(LayoutInflater inflater, ViewGroup parent, int index, Brick dataBlock) {
        IconLabelListInputView root = (IconLabelListInputView) inflater.inflate(R.layout.block_input_icon_label_list, parent, false);
        root.createDataBlockView(inflater, index, dataBlock);

        return root;
    }

    private void createDataBlockView(LayoutInflater inflater, int index, Brick dataBlock) {
        IconLabelListDropDown dataBlockView = IconLabelListDropDown.inflate(inflater, this, index, dataBlock);
        setupEditButton(dataBlockView);

        setIndexAndTag(index, dataBlock);
    }

    @Override
    public boolean canAcceptDrop(DragInfo dragInfo) {
        return false;
    }
}
