/*
 * Builds one stage from three groups of blocks: loose blocks registered through addPendingNode, a
 * sequence attached in the constructor, and a separate sequence returned by createBoard. The
 * attached sequence opens with a WhenRunClicked brick fixed at (30, 20) and disabled. It continues
 * with move forward, turn 1, move backward and turn 0. createBoard's sequence differs only in its
 * fourth block, a forward move where the attached one has the backward move. addLevels sends four
 * values to the listener.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage136 extends HelloStage {
	public HelloStage136(Context context, int id, int stageType) {
		super(context, id, stageType);

		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));

		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(WheelTurnBlock.create(context, 1));

		BlockSequence seq = new BlockSequence(context);
		Brick start = WhenRunClicked.create(context);
		start.setX(30);
		start.setY(20);
		// Position and enabled state are set before the brick is added, so seq receives it already
		// configured.
		start.setEnabled(false);
		seq.addBlock(start);
		seq.addBlock(WheelMoveForwardBlock.create(context));
		seq.addBlock(WheelTurnBlock.create(context, 1));
		// This backward move is the only entry that separates this sequence from the one
		// createBoard builds.
		seq.addBlock(WheelMoveBackwardBlock.create(context));
		seq.addBlock(WheelTurnBlock.create(context, 0));

		attachNode(seq);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
	}

	/**
	 * root is added to container before it is filled. Each addBlock call below passes a fresh
	 * block, and the call order sets the order of entries.
	 */
	@Override
	protected BlockContainer createBoard(Context c) {
		BlockContainer container = new BlockContainer();
		BlockSequence root = new BlockSequence(c);
		container.addPendingNode(root);

		root.addBlock(WhenRunClicked.create(c));
		root.addBlock(WheelMoveForwardBlock.create(c));
		root.addBlock(WheelTurnBlock.create(c, 1));
		root.addBlock(WheelMoveForwardBlock.create(c));
		root.addBlock(WheelTurnBlock.create(c, 0));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_3_6;
	}
}
