/*
 * Defines a stage whose palette holds forward, backward and both turn variants (arguments 0 and
 * 1). Its starting board is the run trigger followed by one turn(1) block. addLevels reports 2, 4
 * and 6, then the turn help pair. addOptionalLevels reports only 8, so that value is kept apart
 * from the others. getDescriptionId returns this stage's description string id.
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

public final class HelloStage114 extends HelloStage {

	public HelloStage114(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(WheelTurnBlock.create(context, 1));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// The value 8 is reported here instead of in addLevels, unlike HelloStage1110 and
		// HelloStage115, which report it among their levels.
		listener.onLevelSelected(8);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		// The help pair comes after the three level values within the same call.
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_1_4;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// The board uses argument 1, whereas HelloStage113 builds the same shape with argument 0.
		WheelTurnBlock hmsBlock = WheelTurnBlock.create(context, 1);
		blockSequence.addBlock(hmsBlock);

		return container;
	}
}
