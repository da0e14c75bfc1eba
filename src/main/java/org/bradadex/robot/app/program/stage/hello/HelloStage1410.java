/*
 * Sets up a stage that adds EyesBlock to the RepeatUntilFindHandBlock set. The constructor
 * registers forward, backward, turn 0, EyesBlock and the loop block through addPendingNode, then
 * calls addDefaultNodes. createBoard places an EyesBlock directly after WhenRunClicked and fills
 * the loop with forward then turn 0. addLevels reports six values, with 101 inserted before 607.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.EyesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1410 extends HelloStage {
	public HelloStage1410(Context context, int id, int stageType) {
		super(context, id, stageType);

		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(EyesBlock.create(context));
		addPendingNode(RepeatUntilFindHandBlock.create(context));

		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
		listener.onLevelSelected(101);
		listener.onLevelSelected(607);
	}

	@Override
	protected BlockContainer createBoard(Context c) {
		BlockContainer container = new BlockContainer();
		BlockSequence root = new BlockSequence(c);
		container.addPendingNode(root);

		root.addBlock(WhenRunClicked.create(c));
		// EyesBlock is added to root ahead of the loop, so it sits in the sequence itself rather
		// than in the loop body.
		root.addBlock(EyesBlock.create(c));
		RepeatUntilFindHandBlock loop = RepeatUntilFindHandBlock.create(c);
		root.addBlock(loop);
		loop.addBlock(WheelMoveForwardBlock.create(c));
		loop.addBlock(WheelTurnBlock.create(c, 0));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_4_10;
	}
}
