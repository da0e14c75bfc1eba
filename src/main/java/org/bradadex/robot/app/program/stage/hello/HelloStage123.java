/*
 * Defines a stage whose palette holds forward, backward, turn(0) and a RepeatTimesBlock created
 * with 2. Its starting board is the run trigger followed by a repeat(2) block containing forward
 * then backward. addLevels reports 2, 4, 6, 8 and 604, then one help pair. addOptionalLevels sends
 * only a help pair and no level value. createBoard creates fresh blocks and nests two of them
 * inside the repeat.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage123 extends HelloStage {

	public HelloStage123(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(RepeatTimesBlock.create(context, 2));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// Unlike most other addOptionalLevels overrides in these stages, this one makes no
		// onLevelSelected call, only onLevelChanged.
		listener.onLevelChanged(R.drawable.help_hello_18,
				R.string.help_repeat_times_5);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
		listener.onLevelSelected(604);
		listener.onLevelChanged(R.drawable.help_repeat_times,
				R.string.help_repeat_times_1);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_2_3;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// Here the board's repeat value, 2, matches the palette node's value.
		RepeatTimesBlock hmsBlock = RepeatTimesBlock.create(context, 2);
		blockSequence.addBlock(hmsBlock);
		
		WheelMoveForwardBlock hhmmssBlock = WheelMoveForwardBlock.create(context);
		// Both motion blocks are added through hmsBlock, so forward then backward are inside the
		// repeat block.
		hmsBlock.addBlock(hhmmssBlock);

		WheelMoveBackwardBlock rightBlock = WheelMoveBackwardBlock.create(context);
		// This is a backward block despite the variable name; it is the second block inside the
		// repeat.
		hmsBlock.addBlock(rightBlock);

		return container;
	}
}
