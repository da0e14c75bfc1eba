/*
 * Event block that fires when a detector slot reports a chosen identifier. Slot 0 holds a
 * direction choice, and slot 1 holds an integer id limited to -1..0xFFFF. update fetches two slots
 * from the player's world, and canUpdate compares the slot picked by the direction with the
 * clamped id. Until update has run, both slots are null and canUpdate returns false.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.IntValue;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringListValue;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class WhenObjectEvent extends EventBase implements Waitable {

	private final static int[] labelIds = { R.string.block_when_oid1,
			R.string.block_when_oid2, R.string.block_when_oid3 };

	/**
	 * Checked for direction index 0. A null slot counts as no match in canUpdate.
	 */
	private Slot firstSlot;

	/**
	 * Checked for direction index 1, with the same null handling.
	 */
	private Slot secondSlot;

	public WhenObjectEvent(Context c) {
		// Defaults to direction 0 and id -1.
		this(c, 0, -1);
	}

	public WhenObjectEvent(Context c, int choice, int id) {
		super(c);
		initSlots(2);
		StringListValue direction = new StringListValue(
				ItemLists.getMoveDirections(c), choice);
		setInput(0, direction);
		IntValue identifier = new IntValue(id);
		identifier.setMin(-1);
		identifier.setMax(0xFFFF);
		setInput(1, identifier);
	}

	private WhenObjectEvent(WhenObjectEvent orig) {
		super(orig);
	}

	public static WhenObjectEvent create(Context c) {
		return new WhenObjectEvent(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		Value value = getChild(1);

		String identifier;

		if (value instanceof Brick) {
			Brick brick = (Brick) value;
			identifier = brick.getTitle(syntax);
		} else {
			// Non-brick values use their own describe text.
			identifier = value.describe();
		}

		StringListValue direction = (StringListValue) getChild(0);
		int template;
		// Direction 0 picks template 12, and any other index picks template 13.
		if (direction.getSelectedIndex() == 0) {
			template = 12;
		} else {
			template = 13;
		}

		return syntax.formatString(template, identifier);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 703;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		firstSlot = state.getSlot(2097169);
		secondSlot = state.getSlot(2097170);
	}

	public WhenObjectEvent duplicate() {
		return new WhenObjectEvent(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		StringListValue direction = (StringListValue) getChild(0);
		int directionIndex = direction.getSelectedIndex();

		NumericValue numeric = (NumericValue) getChild(1);
		// The float is truncated toward zero before clamping. So 3.9 becomes 3, -1.5 becomes -1,
		// and 70000 is clamped to 65535.
		int identifier = (int) numeric.getFloatValue();
		if (identifier < -1) {
			identifier = -1;
		} else if (identifier > 0xFFFF) {
			identifier = 0xFFFF;
		}

		boolean canBecomeTrigger = false;
		Slot first = this.firstSlot;
		Slot second = this.secondSlot;
		// the selected direction decides which detector slot must report the id
		switch (directionIndex) {
		case 0:
			// The slot must be active and its capacity() must equal the id exactly.
			if (first != null && first.isActive()
					&& first.capacity() == identifier) {
				canBecomeTrigger = true;
			}
			break;
		case 1:
			if (second != null && second.isActive()
					&& second.capacity() == identifier) {
				canBecomeTrigger = true;
			}
			break;
		}
		return canBecomeTrigger;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
