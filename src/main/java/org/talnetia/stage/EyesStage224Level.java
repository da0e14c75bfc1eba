/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2, a RepeatUntilFindHandBlock and the
 * default nodes. It builds a board whose sequence is WhenRunClicked, then a
 * RepeatUntilFindHandBlock holding 0x00FF00 and 0xFF0000 ColorEyes. After that comes a
 * RepeatTimesBlock with 2 holding 0x00FF00 and 0x0000FF ColorEyes. addLevels passes five level ids
 * to the listener in a fixed order.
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
import org.prisarex.core.control.RepeatUntilFindHandBlock;

public final class EyesStage224Level extends EyesLessonBase {

	public EyesStage224Level(final Context context, final int nodeId, final int levelId) {
		super(context, nodeId, levelId);

		// 1. create nodes
		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		// 4. create repeat times
		addPendingNode(RepeatTimesBlock.create(context, 2));
		// 4. create repeat-until
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		// 5. add default nodes
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		BlockContainer board = new BlockContainer();

		BlockSequence mainBlock = new BlockSequence(context);
		board.addPendingNode(mainBlock);

		/**
		 * 1. create repeat-until
		 */
		RepeatUntilFindHandBlock untilNode = RepeatUntilFindHandBlock.create(context);
		// The event block goes in first even though untilNode was created earlier; sequence order
		// follows addBlock calls only.
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(untilNode);

		/**
		 * 2. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, true);
		untilNode.addBlock(eventNode);
		// A separate ColorEye instance, appended as the second child of untilNode.
		eventNode = ColorEye.create(context, 0xFF0000, true);
		untilNode.addBlock(eventNode);

		/**
		 * 1-3. create repeat times
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		mainBlock.addBlock(flowNode);

		/**
		 * 4. create event
		 */
		eventNode = ColorEye.create(context, 0x00FF00, true);
		flowNode.addBlock(eventNode);

		/**
		 * 1-4. create event
		 */
		eventNode = ColorEye.create(context, 0x0000FF, true);
		flowNode.addBlock(eventNode);

		return board;
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(604);
		listener.onLevelSelected(607);
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_2_4;
	}

}
