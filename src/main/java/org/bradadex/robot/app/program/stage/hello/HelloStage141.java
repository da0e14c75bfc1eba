/*
 * Sets up the first stage in this set built on RepeatUntilFindHandBlock. The constructor registers
 * forward, backward, turn 0 and that loop block through addPendingNode. It then calls
 * addDefaultNodes instead of building and attaching a sequence of its own. createBoard returns a
 * WhenRunClicked start followed by a RepeatUntilFindHandBlock whose body is a single forward move.
 * Besides addLevels, the class overrides addOptionalLevels and getIntroRes.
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

public final class HelloStage141 extends HelloStage {
	public HelloStage141(Context context, int id, int stageType) {
		super(context, id, stageType);
		addPendingNode(WheelMoveForwardBlock.create(context));
		addPendingNode(WheelMoveBackwardBlock.create(context));
		addPendingNode(WheelTurnBlock.create(context, 0));
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// This first onLevelChanged call passes 0 in the position where the three later calls pass
		// R.drawable resources.
		listener.onLevelChanged(0, R.string.help_repeat_until_1);
		// 607 is reported through addOptionalLevels here, since addLevels in this class stops at
		// 8.
		listener.onLevelSelected(607);
		listener.onLevelChanged(R.drawable.help_repeat_until, R.string.help_repeat_until_2);
		listener.onLevelChanged(R.drawable.help_repeat_until_d, R.string.help_repeat_until_3);
		listener.onLevelChanged(R.drawable.help_repeat_until_find_hand, R.string.help_repeat_until_find_hand);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(2);
		listener.onLevelSelected(4);
		listener.onLevelSelected(6);
		listener.onLevelSelected(8);
	}

	@Override
	protected BlockContainer createBoard(Context c) {
		BlockContainer container = new BlockContainer();
		BlockSequence root = new BlockSequence(c);
		container.addPendingNode(root);

		root.addBlock(WhenRunClicked.create(c));
		RepeatUntilFindHandBlock loop = RepeatUntilFindHandBlock.create(c);
		root.addBlock(loop);
		loop.addBlock(WheelMoveForwardBlock.create(c));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_hello_stage_1_4_1;
	}

	@Override
	public int getIntroRes() {
		// No other class in this set overrides getIntroRes.
		return R.string.intro_hello_repeat_until;
	}
}
