/*
 * Block that sets a brightness slot through a choice input. update looks the slot up in the
 * player's world, prepare pushes 0, and resetState zeroes a step counter. canUpdate then either
 * ramps the level up over many calls for choice 0 or pushes 0 for any other choice. Every push is
 * skipped when the lookup returned null, but the counter still advances.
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

public final class BodyLed extends LedBase {

	private final static int[] labelIds = { R.string.block_body_led1,
			R.string.block_body_led2 };

	/**
	 * Null until update runs, or when the world returns no slot for the id.
	 */
	private Slot brightness;

	/**
	 * Calls made during the current ramp. Only resetState sets it back to 0.
	 */
	private int step;

	public BodyLed(Context c) {
		this(c, 0);
	}

	public BodyLed(Context c, int choice) {
		super(c);
		initSlots(1);
		StringListValue onOffChoice = new StringListValue(
				ItemLists.getOnOffItems(c), choice);
		setInput(0, onOffChoice);
	}

	private BodyLed(BodyLed orig) {
		super(orig);
	}

	public static BodyLed create(Context c) {
		return new BodyLed(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		StringListValue onOffChoice = (StringListValue) getChild(0);
		if (onOffChoice.getSelectedIndex() == 0) {
			return syntax.getTemplate(46);
		} else {
			return syntax.getTemplate(47);
		}
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 106;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		brightness = state.getSlot(2097171);
	}

	@Override
	public void resetState(Player player) {
		super.resetState(player);
		step = 0;
	}

	@Override
	public void prepare(Player player) {
		super.prepare(player);
		if (brightness != null) {
			brightness.push(0);
		}
	}

	public BodyLed duplicate() {
		return new BodyLed(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		boolean complete = true;
		StringListValue onOffChoice = (StringListValue) getChild(0);
		if (onOffChoice.getSelectedIndex() == 0) {
			// fade in over the first ten steps, then hold until step 25
			if (step < 25) {
				if (brightness != null) {
					int dutyCycle;
					if (step <= 10) {
						// Step 4 gives 4*100/10 = 40, and step 10 reaches 100. Steps 11 to 24 push
						// 100.
						dutyCycle = (int) ((step * 100) / 10F);
					} else {
						dutyCycle = 100;
					}
					brightness.push(dutyCycle);
				}
				// Counting continues even when the slot is null, so the block returns false for 25
				// calls and true on the next one.
				step++;
				complete = false;
			} else {
				if (brightness != null) {
					brightness.push(100);
				}
			}
		} else {
			if (brightness != null) {
				brightness.push(0);
			}
			// For the non-zero choice, the block completes only when canRecurse returns false.
			if (canRecurse()) {
				complete = false;
			}
		}
		return complete;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
