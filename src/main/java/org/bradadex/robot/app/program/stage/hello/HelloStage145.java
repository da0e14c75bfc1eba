/*
 * Sets up a RepeatUntilFindHandBlock stage. The constructor registers forward, backward, turn 0
 * and the loop block, then calls addDefaultNodes rather than attaching a sequence. createBoard
 * builds a fresh container holding WhenRunClicked followed by the loop. addLevels reports 2, 4, 6,
 * 8 and 607 in that order.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage145 extends HelloStage {
	public HelloStage145(Context context, int id, int stageType) {
		super(context, id, stageType);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
		listener.onLevelSelected(607);
	}

	@Override
	protected BlockContainer createBoard(Context c) {
		BlockContainer container = new BlockContainer();
		BlockSequence root = new BlockSequence(c);
		container.addPendingNode(root);

		root.addBlock(WhenRunClicked.create(c));
		RepeatUntilFindHandBlock loop = RepeatUntilFindHandBlock.create(c);
		root.addBlock(loop);
		// Two separate forward blocks come before turn 0 in the body; HelloStage146 differs only
		// by putting turn 1 in that last position.
		loop.addBlock(WheelMoveForwardBlock.create(c));
		loop.addBlock(WheelMoveForwardBlock.create(c));
		loop.addBlock(WheelTurnBlock.create(c, 0));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_4_5;
	}
}
