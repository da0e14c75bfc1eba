/*
 * Defines a zoo stage with forward, turn and ConditionWaitBlock entries queued. The attached
 * script under a disabled run trigger is forward, turn 1, forward, forward, turn 1, forward.
 * createBoard instead puts forward, turn 1, forward inside one ConditionWaitBlock with argument 2.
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

public final class ZooStage1_3_8 extends HintLevel {

	public ZooStage1_3_8(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 8, angle 90 and hint 9 go to HintLevel.
		super(context, descId, count, rules, 8, 90, 9);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		// Argument 2 matches the wait block that createBoard builds.
		addPendingNode(ConditionWaitBlock.create(context, this, 2));

		final BlockSequence container = new BlockSequence(context);
		final Brick run = WhenRunClicked.create(context);
		run.setX(30);
		run.setY(20);
		// The trigger is disabled, while the five moves after it are not.
		run.setEnabled(false);
		container.addBlock(run); // Start

		container.addBlock(MoveForwardBlock.create(context, this));

		container.addBlock(TurnBlock.create(context, this, 1));
		container.addBlock(MoveForwardBlock.create(context, this));
		container.addBlock(MoveForwardBlock.create(context, this));
		container.addBlock(TurnBlock.create(context, this, 1));
		container.addBlock(MoveForwardBlock.create(context, this));
		attachNode(container);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		// 606 follows 10, 11 and 12, as in the other stages here that use a ConditionWaitBlock.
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

		// These three go through condition.addBlock, so they nest in the wait block, and start
		// holds only the trigger and the wait block.
		condition.addBlock(MoveForwardBlock.create(context, this));
		condition.addBlock(TurnBlock.create(context, this, 1));
		condition.addBlock(MoveForwardBlock.create(context, this));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_3_8;
	}
}
