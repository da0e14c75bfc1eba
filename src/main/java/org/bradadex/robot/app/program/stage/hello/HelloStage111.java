/*
 * Defines a stage whose palette holds one wheel-forward block, and whose starting board is a
 * single sequence: a WhenRunClicked trigger followed by one forward block. The constructor
 * registers the stage's own nodes before calling addDefaultNodes. addOptionalLevels reports one
 * level value to the listener. getDescriptionId and getIntroRes return string resource ids.
 * createBoard builds new block instances rather than reusing the palette node from the
 * constructor.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;

public final class HelloStage111 extends HelloStage {

	public HelloStage111(Context context, int xb, int h) {
		super(context, xb, h);
		// This is the only stage-specific node. It is added after super has run and before the
		// defaults.
		addPendingNode(WheelMoveForwardBlock.create(context));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
	}

	@Override
	public int getDescriptionId() { 
		return R.string.desc_hello_stage_1_1_1;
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

		return container;
	}
	
	@Override
	public int getIntroRes() {
		return R.string.intro_hello_sequence;
	}
}
