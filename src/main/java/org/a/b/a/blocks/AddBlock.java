/*
 * Binds a block to a calculator stage and an index, and holds script updates until the stage has
 * done its work. On the first canUpdate after the stage is complete, the block registers itself as
 * the stage's parent and adds its index to the stage's count. From then on it stays blocked until
 * onFinished sets the finished flag. canUpdate, onFinished and resetState share the registered and
 * finished flags, and resetState clears both so that the next completed stage registers again.
 */
package org.a.b.a.blocks;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.Brick;
import org.galvitor.stage.ui.TitledStage;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.Finishable;

public final class AddBlock extends IndexedBlock implements Finishable {
	public static AddBlock create(final Context context, final TitledStage stage, final int index) {
		return new AddBlock(context, stage, index);
	}

	private AddBlock(final AddBlock original) {
		super(original);
	}

	public AddBlock(final Context context, final TitledStage scope, final int index) {
		super(context, scope, index);
	}

	@Override
	public Brick copy() {
		return this.duplicate();
	}

	public AddBlock duplicate() {
		return new AddBlock(this);
	}

	@Override
	public int getId() {
		// Ids are offset by the index, so index 3 gives 503.
		return this.getIndex() + 500;
	}
	
	@Override
	public String getTitle(final ScriptSyntax syntax) {
		return syntax.formatString(171, Integer.toString(this.getIndex()));
	}

	/**
	 * Set once the index has been added to the stage, so repeated canUpdate calls while waiting
	 * never add it twice.
	 */
	private boolean registered;
	private boolean finished;

	@Override
	public boolean canUpdate(final Player player) {
		boolean result = true;
		final CalculatorStage stage = this.getScope();

		// A stage that is already finished lets the block pass at once, and an incomplete one
		// always blocks it.
		if (!stage.isFinished()) {
			if (!stage.isComplete()) {
				result = false;
			} else {
				if (!this.registered) {
					this.registered = true;
					this.finished = false;
					stage.setParent(this);
					stage.addCount(this.getIndex());
				}
				// The block stays blocked until onFinished() is called.
				result = this.finished;
			}
		}
		return result;
	}

	@Override
	public int[] getLabelIds() {
		return null;
	}

	@Override
	public void onFinished() {
		this.finished = true;
	}

	@Override
	public int getHelpId() {
		final int index = this.getIndex();
		int id = 0;
		// Indices outside 1 to 5 match no case, so the method returns 0.
		switch (index) {
		case 1:
			id = R.string.help_block_add_1;
			break;
		case 2:
			id = R.string.help_block_add_2;
			break;
		case 3:
			id = R.string.help_block_add_3;
			break;
		case 4:
			id = R.string.help_block_add_4;
			break;
		case 5:
			id = R.string.help_block_add_5;
			break;
		}
		return id;
	}

	@Override
	public void resetState(final Player first) {
		// The flags are cleared after the parent reset, so the next completed stage registers the
		// index again.
		super.resetState(first);
		this.registered = false;
		this.finished = false;
	}

}
