/*
 * Sets up one zoo stage. The constructor queues a forward block and two turn blocks (arguments 0
 * and 1), then attaches a prepared script under a disabled run trigger. createBoard builds a
 * second script in a fresh container, and the other overrides return fixed ids. The prepared
 * script is turn, forward, turn, turn, while createBoard's script is turn, forward, turn, forward.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_3_5 extends HintLevel {

	public ZooStage1_3_5(Context context, int descId, int count, ZooMoveRules rules) {
		// Passes intro 3, angle 0 and hint 6 to HintLevel before any blocks are added.
		super(context, descId, count, rules, 3, 0, 6);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		final BlockSequence container = new BlockSequence(context);
		final Brick run = WhenRunClicked.create(context);
		run.setX(30);
		run.setY(20);
		// The trigger sits at 30,20 and is disabled; the blocks after it are left enabled.
		run.setEnabled(false);
		container.addBlock(run); // Start

		container.addBlock(TurnBlock.create(context, this, 1));
		container.addBlock(MoveForwardBlock.create(context, this));
		container.addBlock(TurnBlock.create(context, this, 1));

		container.addBlock(TurnBlock.create(context, this, 1));
		attachNode(container);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		// Reports ids 10, 11 and 12 to the listener in that order.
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

		start.addBlock(TurnBlock.create(context, this, 1));

		start.addBlock(MoveForwardBlock.create(context, this));
		start.addBlock(TurnBlock.create(context, this, 1));
		start.addBlock(MoveForwardBlock.create(context, this));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_3_5;
	}
}
