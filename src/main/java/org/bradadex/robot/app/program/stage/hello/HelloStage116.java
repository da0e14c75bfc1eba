/*
 * Sets up a stage with forward, backward and both turn variants in its palette. Its starting board
 * is the run trigger followed by four backward blocks in a row. addLevels reports 2, 4, 6 and 8
 * and then the turn help pair. addOptionalLevels is not overridden. The board's blocks are all
 * created inside createBoard and are separate from the palette nodes.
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

public final class HelloStage116 extends HelloStage {

	public HelloStage116(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(WheelTurnBlock.create(context, 1));
		// addDefaultNodes runs only after the four stage-specific nodes are registered.
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_1_6;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// This is the first of four backward blocks. Each one is created with its own create call,
		// so the sequence holds four distinct objects.
		WheelMoveBackwardBlock hmsBlock = WheelMoveBackwardBlock.create(context);
		blockSequence.addBlock(hmsBlock);
		

		WheelMoveBackwardBlock yyyymmddBlock = WheelMoveBackwardBlock.create(context);
		blockSequence.addBlock(yyyymmddBlock);
		

		WheelMoveBackwardBlock mddBlock = WheelMoveBackwardBlock.create(context);
		blockSequence.addBlock(mddBlock);
		

		// This fourth backward instance is the last block added, so it ends the sequence after the
		// run trigger and three earlier backward blocks.
		WheelMoveBackwardBlock mmddBlock = WheelMoveBackwardBlock.create(context);
		blockSequence.addBlock(mmddBlock);
		
		return container;
	}
}
