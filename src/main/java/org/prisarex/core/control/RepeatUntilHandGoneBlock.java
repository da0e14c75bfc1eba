/*
 * Defines a repeat-until loop that watches two hand sensor slots, which update looks up in the
 * player's world after the inherited update. canUpdate samples the sensors only while firstCheck
 * is set, and a capacity above 50 on either marks a hand as found. With no hand found it returns
 * true without deferring. With a hand found it clears firstCheck and defers to the inherited
 * check. resetPass restores both flags.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.BrickMarker;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;
import org.gardetra.api.Slot;

/**
 * Repeat until the hand is no longer visible.
 */
public final class RepeatUntilHandGoneBlock extends RepeatUntilBlock
		implements BrickMarker {
	private boolean firstCheck=true;
	private Slot handSensor;
	private Slot altHandSensor;
	private boolean handFound;

	public RepeatUntilHandGoneBlock(Context context) {
		super(context);
	}

	private RepeatUntilHandGoneBlock(RepeatUntilHandGoneBlock block) {
		super(block);
	}

	public static RepeatUntilHandGoneBlock create(Context context) {
		return new RepeatUntilHandGoneBlock(context);
	}

	@Override
	public String getTitle(ScriptSyntax formatter) {
		return formatter
				.formatString(113,
                        formatter.getTemplate(89));
	}

	@Override
	public int getId() {
		return 608;
	}

	/**
	 * Looks up the hand sensors.
	 */
	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state=player.getWorld();
		// The slots are fetched again on every update, and canUpdate treats a null slot as no
		// hand.
		this.handSensor=state.getSlot(0x200009);
		this.altHandSensor=state.getSlot(0x20000A);
	}

	/**
	 * Defers to the loop only when a hand was detected on the first check;
	 * otherwise returns true.
	 */
	@Override
	public boolean canUpdate(Player player) {
		if (firstCheck) {
			// The primary sensor is checked first, and the alternate is consulted only when the
			// primary is null or at 50 or below. Example: capacities 50 and 51 give handFound
			// true, while 50 and 50 give false.
			if (this.handSensor!=null&&this.handSensor.capacity()>50) {
				this.handFound=true;
			} else if (this.altHandSensor!=null&&this.altHandSensor
					.capacity()>50) {
				this.handFound=true;
			} else {
				this.handFound=false;
			}
		}
		boolean stop=true;
		// Once firstCheck is cleared, handFound is no longer resampled and stays true, so every
		// later call defers until resetPass.
		if (this.handFound) {
			firstCheck=false;
			stop=super.canUpdate(player);
		}
		return stop;
	}

	/**
	 * Resets the loop to its initial state.
	 */
	@Override
	protected void resetPass(Player state) {
		super.resetPass(state);
		firstCheck=true;
		handFound=false;
	}

	/**
	 * Returns the help text resource.
	 */
	@Override
	public int getHelpId() {
		return R.string.help_block_repeat_until_hand_disappear;
	}

	@Override
	public ContainerBlock copyContainer() {
		return duplicate();
	}

	public RepeatUntilHandGoneBlock duplicate() {
		return new RepeatUntilHandGoneBlock(this);
	}

}
