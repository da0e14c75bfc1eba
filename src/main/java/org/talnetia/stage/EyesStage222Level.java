/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2, a RepeatUntilFindHandBlock and the
 * default nodes. It builds a board whose sequence is WhenRunClicked, then a
 * RepeatUntilFindHandBlock holding a 0x0000FF ColorEye, then a RepeatTimesBlock with 2 holding
 * 0x00FF00 and 0xFF0000 ColorEyes. addLevels passes five level ids to the listener.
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

public final class EyesStage222Level extends EyesLessonBase {

	public EyesStage222Level(final Context context, final int nodeId,
			final int levelId) {
		super(context, nodeId, levelId);

		// 1. create nodes
		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		// 4. create repeat times
		addPendingNode(RepeatTimesBlock.create(context, 2));
		// 5. create repeat-until
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		// 6. add default nodes
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		BlockContainer board = new BlockContainer();

		// smBlock is the single top-level sequence; it is registered on the board before any
		// blocks are added, and the later addBlock calls fill the same object.
		BlockSequence smBlock = new BlockSequence(context);
		board.addPendingNode(smBlock);

		/**
		 * 1. create repeat-until
		 */
		RepeatUntilFindHandBlock untilNode = RepeatUntilFindHandBlock.create(context);
		smBlock.addBlock(WhenRunClicked.create(context));
		smBlock.addBlock(untilNode);

		/**
		 * 2. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x0000FF, true);
		// The until block's body is only this one ColorEye.
		untilNode.addBlock(eventNode);

		/**
		 * 4. create repeat times
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		smBlock.addBlock(flowNode);

		/**
		 * 5. create event
		 */
		eventNode = ColorEye.create(context, 0x00FF00, true);
		flowNode.addBlock(eventNode);

		/**
		 * 1-6. create event
		 */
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
		listener.onLevelSelected(607);
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_2_2;
	}

}
