/*
 * Event block that raises the flag of a chosen message and finishes at once. The constructor puts
 * a ChoiceValue over the message items into its single input slot. update stores the player's
 * FlagArray, and canUpdate sets the flag at the selected index and returns true on the same call,
 * so update has to run before canUpdate.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.FlagArray;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class Broadcast extends EventBlockBase {

	private final static int[] labelIds = { R.string.block_broadcast1,
			R.string.block_broadcast2 };

	/**
	 * Set only by update, and canUpdate relies on it being set first.
	 */
	private FlagArray controller;

	public Broadcast(Context c) {
		this(c, 0);
	}

	public Broadcast(Context c, int messageId) {
		super(c);
		initSlots(1);
		ChoiceValue choice = new ChoiceValue(ItemLists.getMessageItems(c),
				messageId);
		setInput(0, choice);
	}

	private Broadcast(Broadcast orig) {
		super(orig);
	}

	public static Broadcast create(Context c) {
		return new Broadcast(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		ChoiceValue child = (ChoiceValue) getChild(0);
		// The choice index is zero-based, so index 0 is shown as message 1 in template 15.
		return syntax.formatInt(15, child.getIndex() + 1);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 705;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		controller = player.getFlags();
	}

	public Broadcast duplicate() {
		return new Broadcast(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		ChoiceValue child = (ChoiceValue) getChild(0);
		int index = child.getIndex();
		controller.setFlag(index);
		return true;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
