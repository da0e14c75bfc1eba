/*
 * Sets up a stage whose palette holds forward, backward and two turn blocks, created with
 * arguments 0 and 1. Its starting board is a run-triggered sequence of forward, turn(1), then
 * forward again. addLevels passes four level values and then one help drawable/text pair to the
 * listener. addOptionalLevels is not overridden here. createBoard creates its own block instances,
 * separate from the palette nodes added in the constructor.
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

public final class HelloStage1110 extends HelloStage {

	public HelloStage1110(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		// The two turn nodes differ only in the int passed to create. Both variants are offered,
		// and the board uses the 1 variant.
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
		// The help pair is reported after the four level values, so a listener that records calls
		// in order sees it last.
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_1_10;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		WheelMoveForwardBlock hmsBlock = WheelMoveForwardBlock.create(context);
		blockSequence.addBlock(hmsBlock);
		
		WheelTurnBlock hhmmssBlock = WheelTurnBlock.create(context, 1);
		blockSequence.addBlock(hhmmssBlock);
		
		// This is a second forward instance, distinct from hmsBlock, so each position in the
		// sequence holds its own block object.
		WheelMoveForwardBlock hsBlock = WheelMoveForwardBlock.create(context);
		blockSequence.addBlock(hsBlock);

		return container;
	}
}
