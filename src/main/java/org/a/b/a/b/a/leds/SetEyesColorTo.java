/*
 * Block that fades both eye slots up to any RGB colour and leaves them lit. The input defaults to
 * 0xFF0000. update fetches the two slots, prepare clears them through readInto, and resetState
 * zeroes the counter. canUpdate writes one scaled colour per call for 25 calls, then writes the
 * full colour and completes on the 26th call.
 */
package org.a.b.a.b.a.leds;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.RgbColor;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class SetEyesColorTo extends LedBase {

	private final static int[] labelIds = { R.string.block_set_eyes_color_to1,
			R.string.block_set_eyes_color_to2 };

	private static final int[] black = { 0, 0, 0 };

	private Slot firstSlot;

	private Slot secondSlot;

	/**
	 * Calls made so far. Only resetState sets it back to 0.
	 */
	private int step;

	public SetEyesColorTo(Context c) {
		super(c);
		initSlots(1);
		// 0xFF << 16 equals 0xFF0000, which is red at its full level with green and blue at zero.
		RgbColor rgb = new RgbColor(0xFF << 16);
		setInput(0, rgb);
	}

	private SetEyesColorTo(SetEyesColorTo orig) {
		super(orig);
	}

	public static SetEyesColorTo create(Context c) {
		return new SetEyesColorTo(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		RgbColor rgb = (RgbColor) getChild(0);
		// Unlike ColorEye, the title describes any colour, not only the three pure ones.
		return syntax.formatString(45, rgb.describe());
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 105;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		firstSlot = state.getSlot(2097157);
		secondSlot = state.getSlot(2097158);
	}

	@Override
	public void resetState(Player player) {
		super.resetState(player);
		step = 0;
	}

	public SetEyesColorTo duplicate() {
		return new SetEyesColorTo(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		boolean completed = true;
		if (step < 25) {
			if (firstSlot != null && secondSlot != null) {
				RgbColor rgb = (RgbColor) getChild(0);

				int r = rgb.getRed();
				int g = rgb.getGreen();
				int b = rgb.getBlue();

				// fade in over the first ten steps
				if (step <= 10) {
					// Step 4 scales a red of 200 to 80, and the compound *= truncates the float
					// product back to int. Steps 11 to 24 write the full colour unchanged.
					float intensity = (step / 10F);
					r *= intensity;
					g *= intensity;
					b *= intensity;
				}

				firstSlot.setValueAt(0, r);
				firstSlot.setValueAt(1, g);
				firstSlot.setValueAt(2, b);
				secondSlot.setValueAt(0, r);
				secondSlot.setValueAt(1, g);
				secondSlot.setValueAt(2, b);
			}
			// Advances even when a slot is missing, so the block still takes 26 calls.
			step++;
			completed = false;
		} else {
			// The completing call writes the full colour again instead of blanking the slots.
			if (firstSlot != null && secondSlot != null) {
				RgbColor rgb = (RgbColor) getChild(0);
				firstSlot.setValueAt(0, rgb.getRed());
				firstSlot.setValueAt(1, rgb.getGreen());
				firstSlot.setValueAt(2, rgb.getBlue());
				secondSlot.setValueAt(0, rgb.getRed());
				secondSlot.setValueAt(1, rgb.getGreen());
				secondSlot.setValueAt(2, rgb.getBlue());
			}
			completed = true;
		}
		return completed;
	}

	@Override
	public void prepare(Player player) {
		super.prepare(player);
		if (firstSlot != null && secondSlot != null) {
			firstSlot.readInto(black);
			secondSlot.readInto(black);
		}
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
