/*
 * Event block that starts a script when the flag of its chosen message is set. update stores the
 * player's flag array, and canUpdate reads the flag at the selected index. BroadcastAndWait finds
 * receivers by checking for this class and casting its first child to ChoiceValue, so slot 0 must
 * stay a ChoiceValue.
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

public final class WhenReceive extends EventBase {

	private final static int[] labelIds = { R.string.block_when_receive1,
			R.string.block_when_receive2 };

	private FlagArray controller;

	public WhenReceive(Context c) {
		this(c, 0);
	}

	public WhenReceive(Context c, int messageIndex) {
		super(c);
		initSlots(1);
		ChoiceValue choice = new ChoiceValue(ItemLists.getMessageItems(c),
				messageIndex);
		setInput(0, choice);
	}

	private WhenReceive(WhenReceive orig) {
		super(orig);
	}

	public static WhenReceive create(Context c) {
		return new WhenReceive(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		ChoiceValue choice = (ChoiceValue) getChild(0);
		// The index is zero-based, so index 2 is shown as 3 in template 14.
		return syntax.formatInt(14, choice.getIndex() + 1);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 704;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		controller = player.getFlags();
	}

	public WhenReceive duplicate() {
		return new WhenReceive(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		ChoiceValue choice = (ChoiceValue) getChild(0);
		int index = choice.getIndex();
		// Only reads the flag, which stays as it is here. update must have run first, or
		// controller is still null.
		return controller.isFlagSet(index);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
