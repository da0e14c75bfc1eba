/*
 * Defines a zoo stage whose attached script already contains a ConditionWaitBlock. Under a
 * disabled run trigger sit a disabled wait block holding forward and turn 0, then a disabled
 * forward. createBoard builds the same shape, but its wait block holds forward, turn 0, forward,
 * followed by the trailing forward.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ConditionWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_3_9 extends HintLevel {

	public ZooStage1_3_9(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 9, angle 90 and hint 10 go to HintLevel, the same values ZooStage1_4_10 passes.
		super(context, descId, count, rules, 9, 90, 10);

		// No ConditionWaitBlock is queued here, yet addLevels still passes 606 and the preset
		// holds one.
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		final BlockSequence container = new BlockSequence(context);
		final Brick run = WhenRunClicked.create(context);
		run.setX(30);
		run.setY(20);
		run.setEnabled(false);
		container.addBlock(run); // Start

		final ConditionWaitBlock condition = ConditionWaitBlock.create(context, this, 2);
		// The wait block itself is disabled, but the forward and turn 0 nested in it are left as
		// created.
		condition.setEnabled(false);
		container.addBlock(condition);

		condition.addBlock(MoveForwardBlock.create(context, this));
		condition.addBlock(TurnBlock.create(context, this, 0));

		// This forward is added to container, not to condition, so it follows the wait block
		// instead of sitting inside it.
		final Brick forward = MoveForwardBlock.create(context, this);
		forward.setEnabled(false);
		container.addBlock(forward);

		attachNode(container);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		listener.onLevelSelected(606);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence start = new BlockSequence(context);
		container.addPendingNode(start);
		start.addBlock(WhenRunClicked.create(context));

		final ConditionWaitBlock condition = ConditionWaitBlock.create(context, this, 2);
		start.addBlock(condition);

		condition.addBlock(MoveForwardBlock.create(context, this));
		condition.addBlock(TurnBlock.create(context, this, 0));
		condition.addBlock(MoveForwardBlock.create(context, this));
		// start.addBlock places this last forward after the wait block, outside it.
		start.addBlock(MoveForwardBlock.create(context, this));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_3_9;
	}
}
