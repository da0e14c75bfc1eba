/*
 * Defines a stage that adds a RepeatTimesBlock (created with 2) to a palette of forward, backward
 * and turn(0) blocks. Its starting board is the run trigger followed by a RepeatTimesBlock created
 * with 4, with a forward block nested inside it. addLevels reports 2, 4, 6 and 8.
 * addOptionalLevels reports 604 and then four help pairs. getIntroRes returns a different intro
 * string id than HelloStage111.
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

public final class HelloStage121 extends HelloStage {

	public HelloStage121(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		// The palette repeat node is created with 2, while the board's repeat block below is
		// created with 4. The two values are independent.
		addPendingNode(RepeatTimesBlock.create(context, 2));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// The value 604 is sent before the help pairs, then the four pairs follow in the order 1,
		// 2, 3, 4.
		listener.onLevelSelected(604);
		listener.onLevelChanged(R.drawable.help_repeat_times,
				R.string.help_repeat_times_1);
		listener.onLevelChanged(R.drawable.help_repeat_times_2,
				R.string.help_repeat_times_2);
		listener.onLevelChanged(R.drawable.help_repeat_times_3,
				R.string.help_repeat_times_3);
		listener.onLevelChanged(R.drawable.help_repeat_times_4,
				R.string.help_repeat_times_4);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_2_1;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// This repeat block is added to the top-level sequence. The next block is added to
		// hmsBlock itself, not to blockSequence.
		RepeatTimesBlock hmsBlock = RepeatTimesBlock.create(context, 4);
		blockSequence.addBlock(hmsBlock);
		
		WheelMoveForwardBlock hhmmssBlock = WheelMoveForwardBlock.create(context);
		// Adding through hmsBlock.addBlock places the forward block inside the repeat block rather
		// than after it in the outer sequence.
		hmsBlock.addBlock(hhmmssBlock);

		return container;
	}

	@Override
	public int getIntroRes() {
		return R.string.intro_hello_repeat_times;
	}

}
