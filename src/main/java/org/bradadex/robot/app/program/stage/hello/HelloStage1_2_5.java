/*
 * Configures one stage from two independent sets of blocks. The constructor passes four blocks to
 * addPendingNode and then calls addDefaultNodes. createBoard builds a new BlockContainer whose
 * single sequence starts with a WhenRunClicked brick. addLevels reports fixed values and a help
 * drawable and string pair to a SelectionListener.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_2_5 extends HelloStage {

	public HelloStage1_2_5(Context context, int stageId, int stageType) {
		super(context, stageId, stageType);

		// The wheel blocks are passed first and the repeat block last; this turn block takes 0 as
		// its second argument.
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));

		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
		addPendingNode(repeat);

		// addDefaultNodes comes after every stage-specific addPendingNode call, so the blocks
		// above are passed before anything it adds.
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer board = new BlockContainer();

		// when
		BlockSequence sequence = new BlockSequence(context);
		// The sequence is handed to the board while still empty; the bricks added below go into
		// this same object.
		board.addPendingNode(sequence);
		Brick whenBrick = WhenRunClicked.create(context);
		sequence.addBlock(whenBrick);

		// x2
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
		// sequence.addBlock is called only twice, for the when brick and the repeat, so both turn
		// bricks below sit inside the repeat body, not at the top level.
		sequence.addBlock(repeat);

		// two turns
		Brick left = WheelTurnBlock.create(context,
				0);
		repeat.addBlock(left);
		Brick right = WheelTurnBlock.create(context,
				1);
		// The two turn bricks differ only in their second argument, 0 then 1, and the repeat body
		// keeps that order.
		repeat.addBlock(right);

		return board;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_2_5;
	}

	@Override
	public void addLevels(SelectionListener listener) {
		// The four even values and then 604 go through onLevelSelected before onLevelChanged gets
		// the repeat-times help image and text.
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);

		listener.onLevelSelected(604);
		listener.onLevelChanged(
				R.drawable.help_repeat_times,
				R.string.help_repeat_times_1);
	}
}
