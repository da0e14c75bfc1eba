/*
 * Block that shifts the brightness slot by a relative amount. Its one input is an integer from
 * -100 to 100, defaulting to 10. update fetches the slot and prepare pushes 0. canUpdate adds the
 * clamped input to the slot's capacity() and pushes the sum, and it always finishes on the first
 * call.
 */
package org.a.b.a.b.a.leds;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class ChangeBodyLedBy extends LedBase {

	private final static int[] labelIds = { R.string.block_change_body_led_by1,
			R.string.block_change_body_led_by2 };

	/**
	 * Null until update runs, or when the world has no such slot. canUpdate then writes nothing
	 * but still returns true.
	 */
	private Slot brightness;

	public ChangeBodyLedBy(Context c) {
		this(c, 10);
	}

	public ChangeBodyLedBy(Context c, int rel) {
		super(c);
		initSlots(1);
		IntValue nrgLed = new IntValue(rel);
		nrgLed.setMin(-100);
		nrgLed.setMax(100);
		setInput(0, nrgLed);
	}

	private ChangeBodyLedBy(ChangeBodyLedBy orig) {
		super(orig);
	}

	public static ChangeBodyLedBy create(Context c) {
		return new ChangeBodyLedBy(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		Value value = getChild(0);

		String intensity;
		if (value instanceof Brick) {
			intensity = ((Brick) value).getTitle(syntax);
		} else {
			intensity = value.describe();
		}

		return syntax.formatString(49, intensity);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 108;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		brightness = state.getSlot(2097171);
	}

	public ChangeBodyLedBy duplicate() {
		return new ChangeBodyLedBy(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		boolean completed = true;
		if (brightness != null) {
			NumericValue value = (NumericValue) getChild(0);
			// The float is truncated to int and then clamped, so 150.7 becomes 100 and -20.9
			// becomes -20.
			int intensity = (int) value.getFloatValue();

			if (intensity < -100) {
				intensity = -100;
			} else if (intensity > 100) {
				intensity = 100;
			}

			// With capacity() at 30 and an input of -50, this pushes -20. The sum itself is pushed
			// without a range check here.
			brightness.push(intensity + brightness.capacity());
		}
		return completed;
	}

	@Override
	public void prepare(Player player) {
		super.prepare(player);
		if (brightness != null) {
			brightness.push(0);
		}
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
