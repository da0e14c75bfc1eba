/*
 * Picks the background drawable for the bottom piece of a control brick that always counts as a
 * terminator and refuses drops. updateBackground chooses a normal, top, bottom or middle variant
 * by comparing the widths of neighbouring bricks, and a standalone or link variant from whether
 * the inner brick is a terminator. It then captures the result and resets the visual state.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;

public final class ControlBottomBrickTerminatorView extends ControlBottomBrickView {

	public ControlBottomBrickTerminatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isTerminator() {
		return true;
	}

	@Override
	protected void updateBackground(BrickView above, int indexAbove, BrickView here, int indexHere, BrickView below,
			int indexBelow) {
		final LinearLayout content = getBlockLayout();
		if (content != null) {
			// With here missing, only below decides the shape. A chain member gives normal_normal;
			// otherwise, with above width 3, a below width of 2 gives top_normal and a width of 3
			// gives top_top.
			if (isMissing(here)) {
				if (isChainMember(below)) {
					content.setBackgroundResource(R.drawable.bg_block_control_bottom_terminator_normal_normal);
				} else {
					final boolean normal = below.getWidthFor(indexBelow) < above.getWidthFor(indexAbove);
					content.setBackgroundResource(normal ? R.drawable.bg_block_control_bottom_terminator_top_normal
							: R.drawable.bg_block_control_bottom_terminator_top_top);
				}
			} else {
				// When here is itself a terminator, standalone selects the plain drawables;
				// otherwise the link_ ones are used.
				boolean standalone = here.isTerminator();
				if (isChainMember(below)) {
					final boolean normal = here.getWidthFor(indexHere) < above.getWidthFor(indexAbove);
					content.setBackgroundResource(standalone ? (normal ? R.drawable.bg_block_control_bottom_terminator_bottom_normal
							: R.drawable.bg_block_control_bottom_terminator_bottom_bottom)
							: (normal ? R.drawable.bg_block_control_bottom_terminator_link_bottom_normal
									: R.drawable.bg_block_control_bottom_terminator_link_bottom_bottom));
				} else {
					// Compares here and below against above. With above, here and below widths of
					// 3, 2, 1 the result is middle_normal; 3, 2, 3 gives middle_top; 3, 3, 1 gives
					// middle_bottom; and 3, 3, 3 gives middle_middle.
					final int type = above.getWidthFor(indexAbove);
					final int typeHere = here.getWidthFor(indexHere);
					final int typeBelow = below.getWidthFor(indexBelow);
					if (typeHere < type) {
						if (typeBelow < type) {
							content.setBackgroundResource(standalone ? R.drawable.bg_block_control_bottom_terminator_middle_normal
									: R.drawable.bg_block_control_bottom_terminator_link_middle_normal);
						} else {
							content.setBackgroundResource(standalone ? R.drawable.bg_block_control_bottom_terminator_middle_top
									: R.drawable.bg_block_control_bottom_terminator_link_middle_top);
						}
					} else if (typeBelow < type) {
						content.setBackgroundResource(standalone ? R.drawable.bg_block_control_bottom_terminator_middle_bottom
								: R.drawable.bg_block_control_bottom_terminator_link_middle_bottom);
					} else {
						content.setBackgroundResource(standalone ? R.drawable.bg_block_control_bottom_terminator_middle_middle
								: R.drawable.bg_block_control_bottom_terminator_link_middle_middle);
					}
				}
			}
			// Runs after every branch, so the background just set is the one captured before
			// visual state 0 is applied.
			captureBlockBackground();
			setVisualState(0);
		}
	}

	@Override
	public boolean canAcceptDrop(DragInfo dragInfo) {
		return false;
	}
}
