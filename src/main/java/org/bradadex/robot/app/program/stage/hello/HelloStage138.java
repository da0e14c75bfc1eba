/*
 * Sets up a stage whose attached sequence spells out turn 1, forward, turn 1, forward after a
 * disabled WhenRunClicked brick at (30, 20). createBoard holds that same pair once, inside a
 * RepeatTimesBlock with count 2. Before building the attached sequence, the constructor registers
 * forward, backward, turn 0 and a RepeatTimesBlock with count 2 through addPendingNode. addLevels
 * reports the values 2, 4, 6, 8 and 604 in that order.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage138 extends HelloStage {
	public HelloStage138(Context context, int id, int stageType) {
		super(context, id, stageType);

		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));

		addPendingNode(WheelTurnBlock.create(context, 0));

		addPendingNode(RepeatTimesBlock.create(context, 2));

		BlockSequence seq = new BlockSequence(context);
		Brick start = WhenRunClicked.create(context);
		start.setX(30);
		start.setY(20);
		start.setEnabled(false);
		seq.addBlock(start);
		// Turn argument 1 appears here although only argument 0 is registered through
		// addPendingNode.
		seq.addBlock(WheelTurnBlock.create(context, 1));
		seq.addBlock(WheelMoveForwardBlock.create(context));
		seq.addBlock(WheelTurnBlock.create(context, 1));
		seq.addBlock(WheelMoveForwardBlock.create(context));

		attachNode(seq);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
		listener.onLevelSelected(604);
	}

	@Override
	protected BlockContainer createBoard(Context c) {
		BlockContainer container = new BlockContainer();
		BlockSequence root = new BlockSequence(c);
		container.addPendingNode(root);

		root.addBlock(WhenRunClicked.create(c));
		RepeatTimesBlock loop = RepeatTimesBlock.create(c, 2);
		root.addBlock(loop);
		// Order inside the loop matters: the turn is added first and the forward move second,
		// matching the first pair of the attached sequence.
		loop.addBlock(WheelTurnBlock.create(c, 1));
		loop.addBlock(WheelMoveForwardBlock.create(c));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_3_8;
	}
}
