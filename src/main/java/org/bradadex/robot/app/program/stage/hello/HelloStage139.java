/*
 * Sets up a stage in which both block programs use a RepeatTimesBlock with count 2. The attached
 * sequence starts with a disabled WhenRunClicked brick at (30, 20) and holds a loop whose body is
 * one forward move. createBoard's loop holds turn 0 followed by forward. The constructor first
 * registers forward, backward, turn 0 and a count-2 RepeatTimesBlock through addPendingNode.
 * addLevels reports 2, 4, 6, 8 and 604.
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

public final class HelloStage139 extends HelloStage {
	public HelloStage139(Context context, int id, int stageType) {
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
		// child is a separate RepeatTimesBlock from the one passed to addPendingNode, although
		// both are created with count 2.
		RepeatTimesBlock child = RepeatTimesBlock.create(context, 2);
		seq.addBlock(child);
		// The forward move is added to child, not to seq, and only after child has already been
		// added to seq.
		child.addBlock(WheelMoveForwardBlock.create(context));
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
		loop.addBlock(WheelTurnBlock.create(c, 0));
		loop.addBlock(WheelMoveForwardBlock.create(c));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_3_9;
	}
}
