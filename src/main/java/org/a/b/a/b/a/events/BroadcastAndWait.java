/*
 * Works like Broadcast but keeps returning false from canUpdate while any receiver of the same
 * message is still running. Each call sets the flag and then scans the player's program blocks. A
 * BlockSequence whose first brick is a WhenReceive on the same index and which is not done holds
 * this block. update must supply the flag array before the first canUpdate.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

import java.util.Iterator;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.FlagArray;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * Raises the flag of the chosen message, with the flag array taken from the player in update, and
 * waits until the scripts that receive it have ended.
 */
public final class BroadcastAndWait extends EventBlockBase {

	private final static int[] labelIds = { R.string.block_broadcast_and_wait1,
			R.string.block_broadcast_and_wait2 };

	private FlagArray controller;

	public BroadcastAndWait(Context c) {
		this(c, 0);
	}

	public BroadcastAndWait(Context c, int messageId) {
		super(c);
		initSlots(1);
		ChoiceValue choice = new ChoiceValue(ItemLists.getMessageItems(c),
				messageId);
		setInput(0, choice);
	}

	private BroadcastAndWait(BroadcastAndWait orig) {
		super(orig);
	}

	public static BroadcastAndWait create(Context c) {
		return new BroadcastAndWait(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		ChoiceValue child = (ChoiceValue) getChild(0);
		return syntax.formatInt(15, child.getIndex() + 1);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 706;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		controller = player.getFlags();
	}

	public BroadcastAndWait duplicate() {
		return new BroadcastAndWait(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		ChoiceValue child = (ChoiceValue) getChild(0);
		int index = child.getIndex();
		// The flag is set again on every call while waiting, not only on the first one.
		controller.setFlag(index);
		// Completes once every script that receives this message has run to its end.
		for (Iterator it = player.getProgram().getBlocks().iterator(); it.hasNext();) {
			Object node = it.next();
			// Entries in the program's block list that are not a BlockSequence are skipped.
			if (node instanceof BlockSequence) {
				BlockSequence script = (BlockSequence) node;
				Brick first = script.getBlock(0);
				// The cast relies on a WhenReceive's first child being a ChoiceValue, which its
				// constructor sets up. A receiver of another message, or one that is already done,
				// does not hold this block.
				if (first instanceof WhenReceive && ((ChoiceValue) first.getChild(0)).getIndex() == index
						&& !script.isDone())
					return false;
			}
		}
		// Also reached when no script receives the message, so the block then finishes on the same
		// call that broadcasts.
		return true;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
