/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2 and the default nodes for a lesson
 * level. It builds a board of WhenRunClicked followed by a repeat with 2. That outer repeat holds
 * a 0x00FF00 ColorEye and then an inner repeat with 3, which holds a single 0x0000FF ColorEye.
 * addLevels passes four level ids to the listener.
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

public final class EyesStage218Level extends EyesLessonBase {

	public EyesStage218Level(final Context context, final int nodeId, final int levelId) {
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
		 * 1. create flow node
		 */
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 2);
		// WhenRunClicked is added before flowNode even though flowNode was created first, so the
		// event heads the sequence.
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(flowNode);

		/**
		 * 3. create event
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, true);
		// Added to the outer repeat before the inner repeat exists, so it is the first entry of
		// the outer body.
		flowNode.addBlock(eventNode);

		RepeatTimesBlock flowInnerNode = RepeatTimesBlock.create(context, 3);
		flowNode.addBlock(flowInnerNode);

		/**
		 * 2-3. create event
		 */
		eventNode = ColorEye.create(context, 0x0000FF, true);
		// Goes into flowInnerNode and is the only child of the nested repeat.
		flowInnerNode.addBlock(eventNode);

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
		return R.string.desc_eyes_stage_2_1_8;
	}

}
