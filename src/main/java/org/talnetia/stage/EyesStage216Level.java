/*
 * Builds a lesson level whose constructor registers three ColorEye nodes (0xFF0000, 0x00FF00,
 * 0x0000FF), one RepeatTimesBlock with 2, and then the default nodes. createBoard returns one
 * sequence: WhenRunClicked, a 0x00FF00 ColorEye, then two RepeatTimesBlocks with 2. The first
 * holds 0x00FF00 then 0xFF0000, and the second holds 0x0000FF then 0xFF0000. addLevels reports
 * four level ids to the listener in a fixed order.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.a.b.a.b.a.leds.ColorEye;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.control.RepeatTimesBlock;

public final class EyesStage216Level extends EyesLessonBase {

	public EyesStage216Level(final Context context, final int nodeId,
			final int levelId) {
		super(context, nodeId, levelId);
		// 1. create nodes
		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		// 4. create repeat times
		addPendingNode(RepeatTimesBlock.create(context, 2));
		// 5. add default nodes
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		BlockContainer board = new BlockContainer();

		BlockSequence mainBlock = new BlockSequence(context);
		board.addPendingNode(mainBlock);

		/**
		 * 1. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, true);
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(eventNode);

		/**
		 * 2. create flow node
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		mainBlock.addBlock(flowNode);

		/**
		 * 3. create event
		 */
		eventNode = ColorEye.create(context, 0x00FF00, true);
		// Blocks added to flowNode become the body of that repeat block, not entries of mainBlock.
		flowNode.addBlock(eventNode);
		eventNode = ColorEye.create(context, 0xFF0000, true);
		flowNode.addBlock(eventNode);

		/**
		 * 4. create flow node
		 */
		flowNode = RepeatTimesBlock.create(context, 2);
		mainBlock.addBlock(flowNode);

		/**
		 * 5. create event
		 */
		eventNode = ColorEye.create(context, 0x0000FF, true);
		flowNode.addBlock(eventNode);
		eventNode = ColorEye.create(context, 0xFF0000, true);
		flowNode.addBlock(eventNode);
		return board;
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(604);
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_6;
	}

}
