/*
 * Defines a zoo stage built around RepeatUntilArriveBlock2. The constructor queues forward, turn
 * 0, turn 1 and a repeat block with argument 5, then calls addDefaultNodes instead of attaching a
 * script of its own. createBoard nests a single forward inside a repeat block with the same
 * argument.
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

public final class ZooStage1_4_1 extends HintLevel {

	public ZooStage1_4_1(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 2, angle 0 and hint 5 go to HintLevel; the hint value 5 is also the repeat block
		// argument here.
		super(context, descId, count, rules, 2, 0, 5);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 5));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// 625 is reported through addOptionalLevels, apart from the 10, 11 and 12 sent by
		// addLevels.
		listener.onLevelSelected(625);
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

		final RepeatUntilArriveBlock2 logic = RepeatUntilArriveBlock2.create(context, this, 5);
		start.addBlock(logic);

		logic.addBlock(MoveForwardBlock.create(context, this));
		return container;
	}

	@Override
	public int getIntroRes() {
		// Overrides the intro text with intro_zoo_repeat_until; no other stage here overrides
		// getIntroRes.
		return R.string.intro_zoo_repeat_until;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_4_1;
	}
}
