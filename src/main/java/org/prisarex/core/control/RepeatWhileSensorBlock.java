/*
 * Defines a repeat-while loop whose condition is the adjustable value in input slot 0. canUpdate
 * latches isAdjustable into sensorActive. While firstRun is set and the flag is still clear, true
 * is returned without the inherited check. Once the flag is set, firstRun is cleared and the
 * inherited check decides every call from then on. resetPass restores both flags.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class RepeatWhileSensorBlock extends RepeatWhileBlock {
	/**
	 * Per-run state. resetPass restores it, and copies start with these initial values.
	 */
	private boolean firstRun=true;
	private boolean sensorActive;

	public RepeatWhileSensorBlock(Context context) {
		super(context);
        initSlots(1);
	}

	private RepeatWhileSensorBlock(RepeatWhileSensorBlock block) {
		super(block);
	}

	public static RepeatWhileSensorBlock create(Context context) {
		return new RepeatWhileSensorBlock(context);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		// A brick in the slot supplies its own title, and otherwise a fixed template fills the
		// gap.
		Value input=getChild(0);
		String value=(input instanceof Brick ? ((Brick) input)
				.getTitle(syntax) : syntax
				.getTemplate(6));
		return syntax.formatString(115, value);
	}

	@Override
	public int getId() {
		return 660;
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
        // This is the inverse of the repeat-until sensor test. Example: isAdjustable false on the
        // first call returns true with firstRun kept, so every call returns true this way while
        // the flag stays clear. True on any call clears firstRun and defers.
        boolean run=firstRun && !sensorActive;
        if (!run) {
			firstRun=false;
			run=super.canUpdate(player);
		}
		return run;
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

	public RepeatWhileSensorBlock duplicate() {
		return new RepeatWhileSensorBlock(this);
	}
}
