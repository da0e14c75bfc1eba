/*
 * Block that fades both eye slots in a fixed pure colour and then clears them. The RGB input is
 * matched against exact red, green and blue values to pick the title, id, help text and which
 * channel receives the intensity. update fetches the two slots, resetState zeroes the counter,
 * prepare blanks them, and canUpdate applies one step of the curve per call. Any other colour
 * gives id 0, help id 0 and an empty colour name, and writes no channel while stepping.
 */
package org.a.b.a.b.a.leds;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickMarker;
import org.prisarex.core.RgbColor;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class ColorEye extends LedBase implements BrickMarker {

	private final static int[] labelIds = { R.string.block_eyes_color1,
			R.string.block_eyes_color2 };

	/**
	 * Three-element array handed to readInto on both slots whenever they are cleared.
	 */
	private static final int[] black = { 0, 0, 0 };

	private Slot firstSlot;

	private Slot secondSlot;

	/**
	 * 1 for the quick variant and 0 otherwise. The copy constructor carries it over, so duplicates
	 * keep the variant.
	 */
	private final int quick;

	/**
	 * Calls made so far in the current run. Only resetState zeroes it.
	 */
	private int step;

	public ColorEye(Context c, int defaultColor) {
		this(c, defaultColor, false);
	}

	public ColorEye(Context c, int defaultColor, boolean look) {
		super(c);
		if (look) {
			quick = 1;
		} else {
			quick = 0;
		}
		initSlots(1);
		RgbColor color = new RgbColor(defaultColor);
		setInput(0, color);
	}

	private ColorEye(ColorEye orig) {
		super(orig);
		this.quick = orig.quick;
	}

	public static ColorEye create(Context c, int defaultColor) {
		return new ColorEye(c, defaultColor);
	}

	public static ColorEye create(Context c, int defaultColor, boolean look) {
		return new ColorEye(c, defaultColor, look);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		RgbColor rgb = (RgbColor) getChild(0);
		String colorName = "";
		// Only exact packed values match, so a colour such as 0xFE0000 gets an empty name.
		switch (rgb.toPacked()) {
		case 0xFF0000:
			colorName = syntax.getTemplate(42);
			break;
		case 0x00FF00:
			colorName = syntax.getTemplate(43);
			break;
		case 0x0000FF:
			colorName = syntax.getTemplate(44);
			break;
		}
		return syntax.formatString(41, colorName);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		RgbColor rgb = (RgbColor) getChild(0);
		int id = 0;
		// Pure red, green and blue map to ids 102, 103 and 104, and any other colour maps to 0.
		switch (rgb.toPacked()) {
		case 0xFF0000:
			id = 102;
			break;
		case 0x00FF00:
			id = 103;
			break;
		case 0x0000FF:
			id = 104;
			break;
		}
		return id;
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

	public ColorEye duplicate() {
		return new ColorEye(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		boolean completed = true;
		int time = 0;
		// the quick variant runs for 25 steps, the normal one for 50
		if (quick == 1) {
			if (step < 25) {
				time = 1;
			}
		} else {
			if (step < 50) {
				time = 1;
			}
		}
		if (time == 1) {
			if (firstSlot != null && secondSlot != null) {
				int intensity;
				if (quick == 1) {
					// The quick curve rises from 0 at step 0 to 255 at step 10, so step 5 gives
					// 1275/10 = 127. It then holds at 255.
					if (step <= 10) {
						intensity = (int) (255 * step / 10F);
					} else if (step >= 45) {
						intensity = (int) (255 * (49 - step) / 4F);
					} else {
						intensity = 255;
					}
				} else {
					// The normal curve rises over steps 0..20, where step 10 gives 127, and holds
					// 255 for steps 21..39. It then falls: step 40 gives 255*9/9 = 255, step 45
					// gives 113 and step 49 gives 0.
					if (step <= 20) {
						intensity = (int) (255 * step / 20F);
					} else if (step >= 40) {
						intensity = (int) (255 * (49 - step) / 9F);
					} else {
						intensity = 255;
					}
				}
				RgbColor rgb = (RgbColor) getChild(0);
				// Only the channel of the matched colour gets the intensity, and the other two
				// channels are written as 0 on both slots.
				switch (rgb.toPacked()) {
				case 0xFF0000:
					firstSlot.setValueAt(0, intensity);
					firstSlot.setValueAt(1, 0);
					firstSlot.setValueAt(2, 0);
					secondSlot.setValueAt(0, intensity);
					secondSlot.setValueAt(1, 0);
					secondSlot.setValueAt(2, 0);
					break;
				case 0x00FF00:
					firstSlot.setValueAt(0, 0);
					firstSlot.setValueAt(1, intensity);
					firstSlot.setValueAt(2, 0);
					secondSlot.setValueAt(0, 0);
					secondSlot.setValueAt(1, intensity);
					secondSlot.setValueAt(2, 0);
					break;
				case 0x0000FF:
					firstSlot.setValueAt(0, 0);
					firstSlot.setValueAt(1, 0);
					firstSlot.setValueAt(2, intensity);
					secondSlot.setValueAt(0, 0);
					secondSlot.setValueAt(1, 0);
					secondSlot.setValueAt(2, intensity);
					break;
				}
			}
			// The counter advances even when a slot is missing, so the number of calls stays the
			// same. The normal variant returns false 50 times and the quick one 25 times.
			step++;
			completed = false;
		} else {
			// On the call after the last step, both slots are blanked and the block completes.
			if (firstSlot != null && secondSlot != null) {
				firstSlot.readInto(black);
				secondSlot.readInto(black);
			}
		}
		return completed;
	}

	@Override
	public void prepare(Player player) {
		super.prepare(player);
		// Both slots must have been found before anything is cleared.
		if (firstSlot != null && secondSlot != null) {
			firstSlot.readInto(black);
			secondSlot.readInto(black);
		}
	}

	@Override
	public int getHelpId() {
		// Uses the same exact colour match as getId, and falls back to 0.
		int helpId = 0;
		RgbColor rgb = (RgbColor) getChild(0);
		switch (rgb.toPacked()) {
		case 0xFF0000:
			helpId = R.string.help_block_eyes_color_red;
			break;
		case 0x00FF00:
			helpId = R.string.help_block_eyes_color_green;
			break;
		case 0x0000FF:
			helpId = R.string.help_block_eyes_color_blue;
			break;
		}
		return helpId;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	public int getColor() {
		// Packed RGB of the input, in the form the switches above compare.
		return ((RgbColor) getChild(0)).toPacked();
	}
}
