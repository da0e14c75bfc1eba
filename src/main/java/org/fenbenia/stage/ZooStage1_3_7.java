/*
 * Defines a zoo stage that also queues a ConditionWaitBlock with argument 2, next to the forward
 * and turn blocks. The attached script is turn 0 then three forwards under a disabled run trigger.
 * createBoard instead places a ConditionWaitBlock created with argument 3 after turn 0 and nests
 * one forward inside it.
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

public final class ZooStage1_3_7 extends HintLevel {

	public ZooStage1_3_7(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 4, angle 180 and hint 8 go to HintLevel.
		super(context, descId, count, rules, 4, 180, 8);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		// The queued wait block uses argument 2, while the one in createBoard uses 3.
		addPendingNode(ConditionWaitBlock.create(context, this, 2));

		final BlockSequence container = new BlockSequence(context);
		final Brick run = WhenRunClicked.create(context);
		run.setX(30);
		run.setY(20);
		run.setEnabled(false);
		container.addBlock(run); // Start

		container.addBlock(TurnBlock.create(context, this, 0));

		container.addBlock(MoveForwardBlock.create(context, this));
		container.addBlock(MoveForwardBlock.create(context, this));
		container.addBlock(MoveForwardBlock.create(context, this));
		attachNode(container);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		// 606 is added after 10, 11 and 12, as in ZooStage1_3_8 and ZooStage1_3_9.
		listener.onLevelSelected(606);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence start = new BlockSequence(context);
		container.addPendingNode(start);
		start.addBlock(WhenRunClicked.create(context));

		start.addBlock(TurnBlock.create(context, this, 0));

		final ConditionWaitBlock condition = ConditionWaitBlock.create(context, this, 3);
		start.addBlock(condition);

		// Added through condition.addBlock, so the forward is nested in the wait block, not
		// appended to start.
		condition.addBlock(MoveForwardBlock.create(context, this));

		// Only start is added to the container, so the wait block and its nested forward reach it
		// through start.
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_3_7;
	}
}
