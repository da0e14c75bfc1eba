/*
 * Defines a stage whose palette holds forward, backward, turn(0), an EyesBlock and a
 * RepeatUntilFindHandBlock. Its starting board is the run trigger, then a RepeatUntilFindHandBlock
 * containing one forward block, then an EyesBlock after it at the outer level. addLevels reports
 * 2, 4, 6, 8, 101 and 607. Unlike the repeat-times stages, it sends no help pair.
 * addOptionalLevels is not overridden.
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
import org.a.b.a.b.a.leds.EyesBlock;

public final class HelloStage149 extends HelloStage {

	public HelloStage149(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(EyesBlock.create(context));
		// RepeatUntilFindHandBlock.create takes only the context, with no int argument as
		// RepeatTimesBlock has.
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
		// The value 607 is used here where the RepeatTimesBlock stages report 604.
		listener.onLevelSelected(607);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_4_9;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		RepeatUntilFindHandBlock hmsBlock = RepeatUntilFindHandBlock.create(context);
		blockSequence.addBlock(hmsBlock);
		
		WheelMoveForwardBlock hhmmssBlock = WheelMoveForwardBlock.create(context);
		// The forward block is added to hmsBlock, so it sits inside the repeat-until block.
		hmsBlock.addBlock(hhmmssBlock);
		

		EyesBlock yyyymmddBlock = EyesBlock.create(context);
		// The EyesBlock is added to blockSequence, so it comes after the repeat-until block
		// instead of inside it.
		blockSequence.addBlock(yyyymmddBlock);

		return container;
	}
}
