/*
 * Defines a repeat-until loop whose condition is the adjustable value in input slot 0. canUpdate
 * reads isAdjustable into a latched flag. If the flag is set on the first check after a reset,
 * true is returned without the inherited check. Otherwise firstRun is cleared, and every later
 * call defers to the inherited check. resetPass restores both flags for the next run.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class RepeatUntilSensorBlock extends RepeatUntilBlock {
	/**
	 * Per-run state. resetPass restores it, and copies start with these initial values.
	 */
	private boolean firstRun=true;
	private boolean sensorActive;

	public RepeatUntilSensorBlock(Context context) {
		super(context);
        initSlots(1);
	}

	private RepeatUntilSensorBlock(RepeatUntilSensorBlock block) {
		super(block);
	}

	public static RepeatUntilSensorBlock create(Context context) {
		return new RepeatUntilSensorBlock(context);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		Value input=getChild(0);
		// A brick in the slot supplies its own title, and otherwise a fixed template fills the
		// gap.
		String value=(input instanceof Brick ? ((Brick) input)
				.getTitle(syntax) : syntax
				.getTemplate(6));
		return syntax.formatString(113, value);
	}

	@Override
	public int getId() {
		return 609;
	}

	@Override
	public boolean canUpdate(Player player) {
        // Child 0 must be an AdjustableValue. A null slot leaves the flag unchanged, and once set,
        // the flag stays true until resetPass.
        if (!sensorActive) {
            AdjustableValue slot = (AdjustableValue) getChild(0);
            if (slot != null) {
                sensorActive = slot.isAdjustable();
            }
        }
        // Example: isAdjustable true on the first call returns true and leaves firstRun set. False
        // on the first call clears firstRun, so a later true no longer short-circuits here and the
        // inherited check decides.
        boolean stop=firstRun && sensorActive;
        if (!stop) {
			firstRun=false;
			stop=super.canUpdate(player);
		}
		return stop;
	}

	@Override
	protected void resetPass(Player state) {
		super.resetPass(state);
		firstRun=true;
		sensorActive=false;
	}

	@Override
	public ContainerBlock copyContainer() {
		return duplicate();
	}

	public RepeatUntilSensorBlock duplicate() {
		return new RepeatUntilSensorBlock(this);
	}
}
