/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2 and the default nodes for a lesson
 * level, and builds a board with nested repeats. The sequence is WhenRunClicked followed by a
 * repeat with 2. Its body is a repeat with 3 holding one 0x00FF00 ColorEye, followed by a 0xFF0000
 * ColorEye. addLevels passes four level ids to the listener.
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

public final class EyesStage217Level extends EyesLessonBase {

	public EyesStage217Level(final Context context, final int nodeId, final int levelId) {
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
		 * 2. create repeat
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(flowNode);

		/**
		 * 2.5 create repeat
		 */
		RepeatTimesBlock flowInnerNode = RepeatTimesBlock.create(context, 3);
		flowNode.addBlock(flowInnerNode);

		/**
		 * 3. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, true);
		flowInnerNode.addBlock(eventNode);

		/**
		 * 2-3. create event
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
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_7;
	}

}
