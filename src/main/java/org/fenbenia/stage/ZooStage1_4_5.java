/*
 * Defines a zoo stage that queues forward, turn 0, turn 1 and RepeatUntilArriveBlock2 with
 * argument 4, then calls addDefaultNodes. In createBoard, a turn 0 sits between the run trigger
 * and the repeat block, which holds one forward.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_4_5 extends HintLevel {

	public ZooStage1_4_5(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 8, angle 0 and hint 4 go to HintLevel; the hint and the repeat argument are both
		// 4.
		super(context, descId, count, rules, 8, 0, 4);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 4));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// 624 goes through addOptionalLevels, while addLevels sends only 10, 11 and 12.
		listener.onLevelSelected(624);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence start = new BlockSequence(context);
		container.addPendingNode(start);
		start.addBlock(WhenRunClicked.create(context));
		// This turn is added to start before the repeat block, so it sits outside it.
		start.addBlock(TurnBlock.create(context, this, 0));

		final RepeatUntilArriveBlock2 logic = RepeatUntilArriveBlock2.create(context, this, 4);
		start.addBlock(logic);

		logic.addBlock(MoveForwardBlock.create(context, this));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_4_5;
	}
}
