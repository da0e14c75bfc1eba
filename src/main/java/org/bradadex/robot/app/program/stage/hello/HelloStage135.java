/*
 * Sets up one stage as a set of loose blocks plus two separate block programs. The constructor
 * hands four loose blocks to addPendingNode. It then builds a sequence that opens with a disabled
 * WhenRunClicked brick placed at (30, 20) and passes that sequence to attachNode. createBoard
 * builds a second, independent sequence inside a new BlockContainer on every call. addLevels
 * reports four fixed values to the listener in ascending order.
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

public final class HelloStage135 extends HelloStage {
	public HelloStage135(Context context, int id, int stageType) {
		super(context, id, stageType);

		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));

		// The two WheelTurnBlock calls differ only in the second argument, 0 then 1, so both
		// variants are registered.
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(WheelTurnBlock.create(context, 1));

		BlockSequence seq = new BlockSequence(context);
		Brick start = WhenRunClicked.create(context);
		start.setX(30);
		start.setY(20);
		// Only start is disabled before it joins seq; the blocks added after it are left as create
		// returns them.
		start.setEnabled(false);
		// Each entry is a newly created block. No block object is passed to more than one addBlock
		// call.
		seq.addBlock(start);
		seq.addBlock(WheelMoveForwardBlock.create(context));
		seq.addBlock(WheelTurnBlock.create(context, 0));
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
	}

	@Override
	protected BlockContainer createBoard(Context c) {
		BlockContainer container = new BlockContainer();
		BlockSequence root = new BlockSequence(c);
		container.addPendingNode(root);

		root.addBlock(WhenRunClicked.create(c));
		root.addBlock(WheelMoveForwardBlock.create(c));
		root.addBlock(WheelTurnBlock.create(c, 0));
		root.addBlock(WheelMoveForwardBlock.create(c));
		// Unlike the constructor's sequence, which ends with two forward moves, this one ends with
		// turn argument 1.
		root.addBlock(WheelTurnBlock.create(c, 1));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_3_5;
	}
}
