/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2, a RepeatUntilFindHandBlock and the
 * default nodes. It builds a board whose sequence has six top-level entries: WhenRunClicked,
 * ColorEyes 0x0000FF and 0x00FF00, a RepeatUntilFindHandBlock, a 0x0000FF ColorEye, and a
 * RepeatTimesBlock with 2. The until block holds 0xFF0000 then 0x00FF00, and so does the repeat
 * block. addLevels passes five level ids to the listener.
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

public final class EyesStage2210Level extends EyesLessonBase {

	/**
	 * Both control block kinds are registered here, after the three ColorEyes and before
	 * addDefaultNodes.
	 */
	public EyesStage2210Level(final Context context, final int nodeId, final int levelId) {
		super(context, nodeId, levelId);
		// 1. create nodes
		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		// 5. create repeat times
		addPendingNode(RepeatTimesBlock.create(context, 2));
		// 6. create repeat-until
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		// 7. add default nodes
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		BlockContainer board = new BlockContainer();

		BlockSequence mainBlock = new BlockSequence(context);
		board.addPendingNode(mainBlock);

		/**
		 * 3. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x0000FF, true);
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(eventNode);

		/**
		 * 5. create event
		 */
		eventNode = ColorEye.create(context, 0x00FF00, true);
		mainBlock.addBlock(eventNode);

		/**
		 * 6. create flow node
		 */
		RepeatUntilFindHandBlock untilNode = RepeatUntilFindHandBlock.create(context);
		mainBlock.addBlock(untilNode);

		/**
		 * 7. create event
		 */
		eventNode = ColorEye.create(context, 0xFF0000, true);
		untilNode.addBlock(eventNode);

		/**
		 * 7. create event
		 */
		eventNode = ColorEye.create(context, 0x00FF00, true);
		untilNode.addBlock(eventNode);

		/**
		 * 8. create event
		 */
		eventNode = ColorEye.create(context, 0x0000FF, true);
		mainBlock.addBlock(eventNode);

		/**
		 * 9. create flow node
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		mainBlock.addBlock(flowNode);

		/**
		 * 10. create event
		 */
		eventNode = ColorEye.create(context, 0xFF0000, true);
		flowNode.addBlock(eventNode);

		/**
		 * 10. create event
		 */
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
		return R.string.desc_eyes_stage_2_2_10;
	}

}
