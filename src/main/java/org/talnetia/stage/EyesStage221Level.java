/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2, a RepeatUntilFindHandBlock and the
 * default nodes. It builds a board whose sequence is WhenRunClicked, a RepeatUntilFindHandBlock
 * holding one 0x00FF00 ColorEye, then a RepeatTimesBlock with 3 holding one 0xFF0000 ColorEye.
 * addLevels passes five level ids, and getIntroRes supplies this level's intro string resource.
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

public final class EyesStage221Level extends EyesLessonBase {

	public EyesStage221Level(final Context context, final int nodeId,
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

		BlockSequence start = new BlockSequence(context);
		board.addPendingNode(start);

		/**
		 * 1. create repeat until
		 */
		RepeatUntilFindHandBlock untilNode = RepeatUntilFindHandBlock.create(context);
		// WhenRunClicked is added before untilNode even though untilNode was created first, so the
		// event stays at the head of the sequence.
		start.addBlock(WhenRunClicked.create(context));
		start.addBlock(untilNode);

		/**
		 * 2. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, true);
		untilNode.addBlock(eventNode);

		/**
		 * 1.5. create repeat times
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 3);
		start.addBlock(flowNode);

		/**
		 * 6. create event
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
	public int getIntroRes() {
		return R.string.intro_eyes_2_2;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_2_1;
	}

}
