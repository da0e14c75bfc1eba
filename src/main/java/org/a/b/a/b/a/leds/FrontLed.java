/*
 * Block that drives a single LED slot with 1 or 0. Choice 0 maps to 1, and any other choice maps
 * to 0. update fetches the slot, prepare pushes 0, and resetState zeroes the counter. canUpdate
 * pushes the value on every call and completes only after 25 counting calls.
 */
package org.a.b.a.b.a.leds;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.StringListValue;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class FrontLed extends LedBase {

	private final static int[] labelIds = { R.string.block_front_led1,
			R.string.block_front_led2 };

	/**
	 * Null until update runs, or when the world has no such slot. Pushes are then skipped.
	 */
	private Slot led;

	/**
	 * Calls made so far. Only resetState sets it back to 0.
	 */
	private int step;

	public FrontLed(Context c) {
		this(c, 0);
	}

	public FrontLed(Context c, int choice) {
		super(c);
		initSlots(1);
		StringListValue onOffChoice = new StringListValue(
				ItemLists.getOnOffItems(c), choice);
		setInput(0, onOffChoice);
	}

	private FrontLed(FrontLed orig) {
		super(orig);
	}

	public static FrontLed create(Context c) {
		return new FrontLed(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		StringListValue onOffChoice = (StringListValue) getChild(0);
		if (onOffChoice.getSelectedIndex() == 0) {
			return syntax.getTemplate(50);
		} else {
			return syntax.getTemplate(51);
		}
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 109;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		led = state.getSlot(2097172);
	}

	@Override
	public void resetState(Player player) {
		super.resetState(player);
		step = 0;
	}

	@Override
	public void prepare(Player player) {
		super.prepare(player);
		if (led != null) {
			led.push(0);
		}
	}

	public FrontLed duplicate() {
		return new FrontLed(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		boolean completed = false;
		StringListValue onOffChoice = (StringListValue) getChild(0);
		// Choice 0 pushes 1, and any other index pushes 0.
		int value = 0;
		if (onOffChoice.getSelectedIndex() == 0) {
			value = 1;
		}
		// keeps the value applied for 25 steps before completing
		if (step < 25) {
			if (led != null) {
				led.push(value);
			}
			// Counting proceeds even when the slot is null, so the wait does not depend on the
			// slot being present.
			step++;
		} else {
			if (led != null) {
				led.push(value);
			}
			// Steps 0..24 push the value and return false. The 26th call pushes once more and
			// returns true.
			completed = true;
		}
		return completed;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
