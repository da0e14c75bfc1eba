/*
 * Event block that fires while its condition input reports itself adjustable. Its one slot is
 * created empty, so the title falls back to template 6 until a brick is plugged in, and canUpdate
 * returns false while the slot holds nothing.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.prisarex.core.Waitable;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class WhenCondition extends EventBase implements Waitable {

	private final static int[] labelIds = { R.string.block_when_condition1,
			R.string.block_when_condition2 };

	public WhenCondition(Context c) {
		super(c);
		initSlots(1);
	}

	private WhenCondition(WhenCondition orig) {
		super(orig);
	}

	public static WhenCondition create(Context c) {
		return new WhenCondition(c);
	}

	@Override
	public String getTitle(ScriptSyntax syntax) {
		Value value = getChild(0);
		String description;
		// A plugged-in brick supplies its own title. Any other value, including none, uses
		// template 6 inside template 11.
		if (value instanceof Brick) {
			description = ((Brick) value).getTitle(syntax);
		} else {
			description = syntax.getTemplate(6);
		}
		return syntax.formatString(11, description);
	}

	@Override
	public Brick copy() {
		return duplicate();
	}

	@Override
	public int getId() {
		return 702;
	}

	public WhenCondition duplicate() {
		return new WhenCondition(this);
	}

	@Override
	public boolean canUpdate(Player player) {
		boolean adjustable = false;
		// The cast expects any child to be an AdjustableValue. A null child leaves the result
		// false.
		AdjustableValue condition = (AdjustableValue) getChild(0);
		if (condition != null) {
			adjustable = condition.isAdjustable();
		}
		return adjustable;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}
}
