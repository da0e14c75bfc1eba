/*
 * Defines a zoo stage with a repeat block. The constructor queues forward, turn 0, turn 1 and
 * RepeatUntilArriveBlock2 with argument 8, then calls addDefaultNodes. createBoard nests forward,
 * turn 0, forward in the repeat block and appends one more forward to start after it.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_4_10 extends HintLevel {

	public ZooStage1_4_10(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 9, angle 90 and hint 10 match ZooStage1_3_9; unlike the other 1_4 stages, the
		// repeat argument 8 differs from the hint.
		super(context, descId, count, rules, 9, 90, 10);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 8));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);

		// 628 is passed with the usual three ids here. This stage does not override
		// addOptionalLevels.
		listener.onLevelSelected(628);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence start = new BlockSequence(context);
		container.addPendingNode(start);
		start.addBlock(WhenRunClicked.create(context));

		// Argument 8 matches the repeat block queued in the constructor.
		final RepeatUntilArriveBlock2 logic = RepeatUntilArriveBlock2.create(context, this, 8);
		start.addBlock(logic);

		logic.addBlock(MoveForwardBlock.create(context, this));
		logic.addBlock(TurnBlock.create(context, this, 0));
		logic.addBlock(MoveForwardBlock.create(context, this));
		// Added to start, not to logic, so this forward comes after the repeat block rather than
		// inside it.
		final Brick forward = MoveForwardBlock.create(context, this);
		start.addBlock(forward);
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_4_10;
	}
}
