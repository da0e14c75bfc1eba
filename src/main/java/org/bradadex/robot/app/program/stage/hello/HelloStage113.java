/*
 * Builds a stage whose palette holds forward, backward and the turn block created with argument 0.
 * Its starting board is the run trigger followed by that same kind of turn block. addLevels
 * reports the values 2 and 4. addOptionalLevels reports 6 and then a turn help pair. The board's
 * blocks are fresh instances made in createBoard, not the nodes registered in the constructor.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage113 extends HelloStage {

	public HelloStage113(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		// Only the 0 turn variant is offered here; the 1 variant is not added to this palette.
		addPendingNode(WheelTurnBlock.create(context, 0));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		listener.onLevelSelected(6);
		// The drawable and text ids travel together in one onLevelChanged call, made right after
		// the optional level value.
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}
	

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_1_3;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// This uses the same argument 0 as the palette node, so the board matches what the palette
		// offers.
		WheelTurnBlock hmsBlock = WheelTurnBlock.create(context, 0);
		blockSequence.addBlock(hmsBlock);

		return container;
	}
}
