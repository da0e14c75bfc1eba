/*
 * Defines a zoo stage that queues forward, turn 0, turn 1 and RepeatUntilArriveBlock2 with
 * argument 6, then calls addDefaultNodes. createBoard puts forward and turn 1 directly in start,
 * followed by a repeat block with one forward inside.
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

public final class ZooStage1_4_6 extends HintLevel {

	public ZooStage1_4_6(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 4, angle -90 and hint 6 go to HintLevel; -90 is the only negative angle among
		// these stages.
		super(context, descId, count, rules, 4, -90, 6);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 6));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);

		// 626 rides with the usual three ids. This stage has no addOptionalLevels override.
		listener.onLevelSelected(626);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence start = new BlockSequence(context);
		container.addPendingNode(start);
		start.addBlock(WhenRunClicked.create(context));

		// Both moves are added before logic, so they come after the trigger and ahead of the
		// repeat block, not inside it.
		start.addBlock(MoveForwardBlock.create(context, this));
		start.addBlock(TurnBlock.create(context, this, 1));

		final RepeatUntilArriveBlock2 logic = RepeatUntilArriveBlock2.create(context, this, 6);
		start.addBlock(logic);

		// Only this forward is nested in the repeat block.
		logic.addBlock(MoveForwardBlock.create(context, this));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_4_6;
	}
}
