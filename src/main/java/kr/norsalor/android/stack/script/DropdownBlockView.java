/*
 * Block text field that opens a dropdown when tapped. The popup is built once, on the first click,
 * with the application context and the brick's dim colour, and the subclass fills its rows in
 * showDropdown. A picked row reaches onItemSelected and then the selection listener through
 * SelectionForwarder.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public abstract class DropdownBlockView extends BlockTextView implements View.OnClickListener
{

	private BlockDropdownPopup dropdown;
	OnSelectionChangedListener selectionListener;

	protected DropdownBlockView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private BlockDropdownPopup createDropdown()
	{
		BlockDropdownPopup retval = null;
		Context context = this.getContext();
		if (context != null) {
			context = context.getApplicationContext();
		}
		if (context != null)
		{
			Brick brick = (Brick) this.getTag();
			// The colour is read only when the popup is first built; later clicks reuse the same
			// popup.
			int backgroundColor = BlockLayoutUtils.getDimColor(brick);
			retval = new BlockDropdownPopup(context, backgroundColor);
			retval.setItemClickListener(new SelectionForwarder(this));
		}
		return retval;
	}

	protected abstract void onItemSelected(int position);

	protected void bindDataBlock(int childIndex, Brick brick)
	{
		Value child = brick.getChild(childIndex);
		setDataHandlerAndText(child);
		// Clicks are wired only for visible, enabled bricks.
		if (brick.isVisible() && brick.isEnabled())
		{
			this.setOnClickListener(this);
		}
		setupView(brick);
	}

	protected abstract void showDropdown(BlockDropdownPopup dropdown);

	@Override
	public void onClick(View v)
	{
		if (dropdown == null)
		{
			dropdown = createDropdown();
		}
		if (dropdown != null)
		{
			showDropdown(dropdown);
			// Rows are filled first because showAnchoredTo measures the content to place it; the
			// offsets are 3 dip to the right and 1.5 dip up.
			dropdown.showAnchoredTo(v, 3f, -1.5f);
		}
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener selectionListener)
	{
		this.selectionListener = selectionListener;
	}
}
