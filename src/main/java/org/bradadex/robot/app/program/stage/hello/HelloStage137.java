/*
 * Sets up a stage whose constructor registers three loose blocks and a RepeatTimesBlock created
 * with count 2. It then attaches a sequence made of a disabled WhenRunClicked brick at (30, 20)
 * followed by four separate forward moves. createBoard instead nests a single forward move inside
 * a RepeatTimesBlock with count 4, placed under a fresh WhenRunClicked. That count of 4 matches
 * the four forward moves the attached sequence lists one by one. addLevels reports five values, 2,
 * 4, 6 and 8 as in the stages before it, then 604.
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

public final class HelloStage137 extends HelloStage {
	public HelloStage137(Context context, int id, int stageType) {
		super(context, id, stageType);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));

		// Only turn argument 0 is registered here, while the two preceding stages register both
		// argument 0 and argument 1.
		addPendingNode(WheelTurnBlock.create(context, 0));

		addPendingNode(RepeatTimesBlock.create(context, 2));

		BlockSequence seq = new BlockSequence(context);
		Brick start = WhenRunClicked.create(context);
		start.setX(30);
		start.setY(20);
		start.setEnabled(false);
		seq.addBlock(start);
		seq.addBlock(WheelMoveForwardBlock.create(context));
		seq.addBlock(WheelMoveForwardBlock.create(context));
		seq.addBlock(WheelMoveForwardBlock.create(context));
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
		// The loop is added to root before it is given its body, and the forward move goes into
		// loop, not into root.
		RepeatTimesBlock loop = RepeatTimesBlock.create(c, 4);
		root.addBlock(loop);
		loop.addBlock(WheelMoveForwardBlock.create(c));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_3_7;
	}
}
