/*
 * Provides a stage whose palette holds forward and backward wheel blocks. Its starting board runs
 * a single backward block after the run trigger. Level reporting is split across two calls:
 * addLevels reports the value 2 and addOptionalLevels reports 4. getDescriptionId supplies this
 * stage's description string id.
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

public final class HelloStage112 extends HelloStage {

	public HelloStage112(Context context, int xb, int h) {
		super(context, xb, h);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// Only this value goes through the optional path; the value 2 is reported by addLevels
		// below.
		listener.onLevelSelected(4);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_1_2;
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence blockSequence = new BlockSequence(context);
		// The empty sequence is attached to the container first and filled afterwards.
		// WhenRunClicked is added before the backward block, ahead of it in insertion order.
		container.addPendingNode(blockSequence);
		
		WhenRunClicked WhenRunClickedBlock = WhenRunClicked.create(context);
		blockSequence.addBlock(WhenRunClickedBlock);
		
		// The board uses the backward block even though the palette also offers forward.
		WheelMoveBackwardBlock hmsBlock = WheelMoveBackwardBlock.create(context);
		blockSequence.addBlock(hmsBlock);

		return container;
	}
}
