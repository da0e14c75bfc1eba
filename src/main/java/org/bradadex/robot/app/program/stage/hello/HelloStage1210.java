/*
 * Sets up a stage whose palette holds forward, backward, turn(0), an EyesBlock and a
 * RepeatTimesBlock created with 2. Its starting board is the run trigger, then a repeat(2) block
 * holding forward, turn(0) and forward, then an EyesBlock after the repeat at the outer level.
 * addLevels reports 2, 4, 6, 8, 101 and 604, then one help pair. addOptionalLevels is not
 * overridden.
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
import org.a.b.a.b.a.leds.EyesBlock;

public final class HelloStage1210 extends HelloStage {

	public HelloStage1210(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		// EyesBlock is registered here alongside the motion blocks; the stages before
		// HelloStage1210 do not add it.
		addPendingNode(EyesBlock.create(context));
		addPendingNode(RepeatTimesBlock.create(context, 2));
		
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
		// The value 101 appears only in stages that register EyesBlock, such as this one and
		// HelloStage149.
		listener.onLevelSelected(101);
		listener.onLevelSelected(604);
		listener.onLevelChanged(R.drawable.help_repeat_times,
				R.string.help_repeat_times_1);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_2_10;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// The three blocks added next go through hmsBlock.addBlock, so they sit inside this repeat
		// block.
		RepeatTimesBlock hmsBlock = RepeatTimesBlock.create(context, 2);
		blockSequence.addBlock(hmsBlock);
		
		WheelMoveForwardBlock hhmmssBlock = WheelMoveForwardBlock.create(context);
		hmsBlock.addBlock(hhmmssBlock);
		
		WheelTurnBlock rightBlock = WheelTurnBlock.create(context, 0);
		hmsBlock.addBlock(rightBlock);
		
		// This is a forward block despite the variable name; it is the third block inside the
		// repeat.
		WheelMoveForwardBlock leftBlock = WheelMoveForwardBlock.create(context);
		hmsBlock.addBlock(leftBlock);
		

		EyesBlock yyyymmddBlock = EyesBlock.create(context);
		// This goes to blockSequence, not hmsBlock, so the EyesBlock follows the repeat block
		// instead of being repeated with it.
		blockSequence.addBlock(yyyymmddBlock);

		return container;
	}
}
