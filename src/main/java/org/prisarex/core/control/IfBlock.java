/*
 * If-then block whose condition is an AdjustableValue read through getChild(0). The first
 * canUpdate of a pass reads isAdjustable once and caches it. The body then runs through
 * ContainerBlock's canUpdate only when that result is true; otherwise the block finishes at once.
 * resetState clears the cache, so the condition is read again on the next pass. The title embeds
 * the condition's own title, or template 6 when the input is not a Brick.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public final class IfBlock extends AbstractIfBlock {

    private static final int[] resourceIds2 = new int[]{ R.string.block_if_condition_then1, R.string.block_if_condition_then2 };

    /**
     * Set on the first canUpdate of a pass, so later polls reuse conditionResult instead of
     * reading a condition that may change while the body runs.
     */
    private boolean conditionChecked;
	private boolean conditionResult;

	public IfBlock(final Context context) {
		super(context);
		initSlots(1);
	}

	private IfBlock(final IfBlock brick) {
		super(brick);
	}

	public static IfBlock create(final Context context) {
		return new IfBlock(context);
	}

	@Override
	public int getId() {
		return 664;
	}

	@Override
	public int[] getLabelIds() {
        return resourceIds2;
	}

    @Override
    public String getTitle(ScriptSyntax scriptSyntax) {
        final Value adjustableSlot = getChild(0);
        final String adjustableSlotName = adjustableSlot instanceof Brick ? ((Brick) adjustableSlot).getTitle(scriptSyntax) : scriptSyntax.getTemplate(6);
        return scriptSyntax.formatString(119, adjustableSlotName);
    }

    @Override
	public void resetState(final Player player) {
		super.resetState(player);
		conditionChecked = false;
		conditionResult = false;
	}

    @Override
    public boolean canUpdate(final Player player) {
        if(!conditionChecked) {
            // The cast expects an AdjustableValue or null here; any other Value type throws
            // ClassCastException.
            final AdjustableValue slot = (AdjustableValue) getChild(0);
            // An empty input leaves conditionResult at its reset value, false, so the body is
            // skipped.
            if(slot != null) {
                conditionResult = slot.isAdjustable();
            }
            conditionChecked = true;
        }

        // With isAdjustable true, each poll returns the container's progress until its last child
        // ends. With false, the first poll already returns true.
        return conditionResult ? super.canUpdate(player) : true;
    }

	public IfBlock duplicate() {
		return new IfBlock(this);
	}

    @Override
    public ContainerBlock copyContainer() {
        return duplicate();
    }
}
