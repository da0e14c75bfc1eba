/*
 * Defines a zoo stage like the others in this package. Forward, turn 0 and turn 1 are queued with
 * addPendingNode, and a script of four forward moves under a disabled run trigger is attached.
 * createBoard returns a container whose one sequence is forward, forward, turn 0, forward.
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

public final class ZooStage1_3_6 extends HintLevel {

	public ZooStage1_3_6(Context context, int descId, int count, ZooMoveRules rules) {
		// Intro 6, angle 0 and hint 4 go to HintLevel.
		super(context, descId, count, rules, 6, 0, 4);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		final BlockSequence container = new BlockSequence(context);
		final Brick run = WhenRunClicked.create(context);
		run.setX(30);
		run.setY(20);
		// Only the trigger is disabled; the four forward blocks added after it are left as
		// created.
		run.setEnabled(false);
		container.addBlock(run); // Start

		container.addBlock(MoveForwardBlock.create(context, this));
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
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		// A new container is built on each call. It holds a single sequence that opens with its
		// own run trigger, which is not disabled here.
		final BlockContainer container = new BlockContainer();
		final BlockSequence start = new BlockSequence(context);
		container.addPendingNode(start);
		start.addBlock(WhenRunClicked.create(context));

		start.addBlock(MoveForwardBlock.create(context, this));

		start.addBlock(MoveForwardBlock.create(context, this));
		start.addBlock(TurnBlock.create(context, this, 0));
		start.addBlock(MoveForwardBlock.create(context, this));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_3_6;
	}
}
