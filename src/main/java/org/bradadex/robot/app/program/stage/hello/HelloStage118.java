/*
 * Defines a stage whose palette offers forward, backward and both turn variants. Its starting
 * board is the run trigger, a turn(1) block, then a forward block. addLevels reports 2, 4, 6 and 8
 * and then the turn help pair. addOptionalLevels is not overridden. The board's block instances
 * are created in createBoard and are distinct from the palette nodes registered in the
 * constructor.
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

public final class HelloStage118 extends HelloStage {

	public HelloStage118(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		// Both turn arguments are offered, and the board below uses the 1 variant.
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
		return R.string.desc_hello_stage_1_1_8;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// This has the same shape as HelloStage117's board but passes 1 instead of 0 to
		// WheelTurnBlock.create.
		WheelTurnBlock hmsBlock = WheelTurnBlock.create(context, 1);
		blockSequence.addBlock(hmsBlock);
		

		// The forward block follows the turn, making it the last of the board's three blocks.
		WheelMoveForwardBlock yyyymmddBlock = WheelMoveForwardBlock.create(context);
		blockSequence.addBlock(yyyymmddBlock);

		return container;
	}
}
