package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.BrickMarker;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;
import org.gardetra.api.Slot;

/**
 * Repeat until the hand appears.
 */
public final class RepeatUntilFindHandBlock extends RepeatUntilBlock implements
		BrickMarker {
	private boolean firstCheck=true;
	/**
	 * Both sensors stay null until update() runs, and canUpdate treats a null sensor as no hand.
	 */
	private Slot handSensor;
	private Slot altHandSensor;
	private boolean handFound;

	public RepeatUntilFindHandBlock(Context context) {
		super(context);
	}

	private RepeatUntilFindHandBlock(RepeatUntilFindHandBlock block) {
		super(block);
	}

	public static RepeatUntilFindHandBlock create(Context context) {
		return new RepeatUntilFindHandBlock(context);
	}

	@Override
	public String getTitle(ScriptSyntax formatter) {
		return formatter.formatString(113,
                formatter.getTemplate(88));
	}

	@Override
	public int getId() {
		return 607;
	}

	/**
	 * Looks up the hand sensors.
	 */
	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state=player.getWorld();
		// Looked up again on every update, so canUpdate sees the slots from the latest state.
		this.handSensor=state.getSlot(0x200009);
		this.altHandSensor=state.getSlot(0x20000A);
	}

	/**
	 * Returns true at once when a hand is detected on the first check;
	 * otherwise defers to the loop.
	 */
	@Override
	public boolean canUpdate(Player player) {
		// handFound latches: once either sensor's capacity exceeds 50, it stays true until
		// resetPass.
		if (!this.handFound) {
			if (this.handSensor!=null&&this.handSensor.capacity()>50) {
				this.handFound=true;
			} else if (this.altHandSensor!=null&&this.altHandSensor
					.capacity()>50) {
				this.handFound=true;
			}
		}
		// Only a hand seen on the first call returns true directly. After that the latched flag is
		// ignored and the loop decides.
		boolean stop=firstCheck&&this.handFound;
		if (!stop) {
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
		this.handFound=false;
	}

	/**
	 * Returns the help text resource.
	 */
	@Override
	public int getHelpId() {
		return R.string.help_block_repeat_until_find_hand;
	}

	@Override
	public ContainerBlock copyContainer() {
		return duplicate();
	}

	public RepeatUntilFindHandBlock duplicate() {
		return new RepeatUntilFindHandBlock(this);
	}

}
