/*
 * Defines a stage whose palette offers forward, backward and both turn variants. Its starting
 * board is the run trigger, a turn(0) block, then a forward block. addLevels reports the values 2,
 * 4, 6 and 8 and then the turn help pair. addOptionalLevels is not overridden. createBoard builds
 * its blocks anew and adds them to the sequence in the order they run on the board.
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

public final class HelloStage117 extends HelloStage {

	public HelloStage117(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(WheelTurnBlock.create(context, 1));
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
		return R.string.desc_hello_stage_1_1_7;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// The turn is added before the forward block. It has argument 0, while HelloStage118
		// builds the same shape with argument 1.
		WheelTurnBlock hmsBlock = WheelTurnBlock.create(context, 0);
		blockSequence.addBlock(hmsBlock);
		

		// This forward block is added after the turn, so it comes second after the trigger.
		WheelMoveForwardBlock yyyymmddBlock = WheelMoveForwardBlock.create(context);
		blockSequence.addBlock(yyyymmddBlock);

		return container;
	}
}
