/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2, a RepeatUntilFindHandBlock and the
 * default nodes. It builds a board whose sequence is WhenRunClicked, a 0x00FF00 ColorEye, a
 * RepeatUntilFindHandBlock holding one 0xFF0000 ColorEye, then a RepeatTimesBlock with 2 holding
 * 0x0000FF and 0x00FF00 ColorEyes. addLevels passes five level ids to the listener.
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

public final class EyesStage226Level extends EyesLessonBase {

	public EyesStage226Level(final Context context, final int nodeId,
			final int levelId) {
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
		 * 1. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, true);
		// The event is appended before the ColorEye created above it, so the top-level order
		// starts with WhenRunClicked.
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(eventNode);

		/**
		 * 2. create repeat-until
		 */
		RepeatUntilFindHandBlock untilNode = RepeatUntilFindHandBlock.create(context);
		mainBlock.addBlock(untilNode);

		/**
		 * 3. create event
		 */
		eventNode = ColorEye.create(context, 0xFF0000, true);
		// The only block inside untilNode; later blocks go to mainBlock or flowNode.
		untilNode.addBlock(eventNode);

		/**
		 * 1-4. create repeat times
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		mainBlock.addBlock(flowNode);

		/**
		 * 4. create event
		 */
		eventNode = ColorEye.create(context, 0x0000FF, true);
		flowNode.addBlock(eventNode);
		// Second child of flowNode, so the repeat body is 0x0000FF followed by 0x00FF00.
		eventNode = ColorEye.create(context, 0x00FF00, true);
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
		return R.string.desc_eyes_stage_2_2_6;
	}

}
