/*
 * Registers three ColorEye nodes, a RepeatTimesBlock with 2, a RepeatUntilFindHandBlock and the
 * default nodes. It builds a board whose sequence is WhenRunClicked, a 0xFF0000 ColorEye, a
 * RepeatUntilFindHandBlock holding 0x00FF00 then 0x0000FF, and finally a RepeatTimesBlock with 3
 * holding one 0xFF0000 ColorEye. addLevels passes five level ids to the listener.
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

public final class EyesStage227Level extends EyesLessonBase {

	public EyesStage227Level(final Context context, final int nodeId,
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

		BlockSequence mainBlock = new BlockSequence(context);
		board.addPendingNode(mainBlock);

		/**
		 * 1. sequence event
		 */
		ColorEye eventNode = ColorEye.create(context, 0xFF0000, true);
		// WhenRunClicked is added first although the ColorEye was created before it, so the
		// ColorEye becomes the second entry.
		mainBlock.addBlock(WhenRunClicked.create(context));
		mainBlock.addBlock(eventNode);

		/**
		 * 1. create repeat-until
		 */
		RepeatUntilFindHandBlock node = RepeatUntilFindHandBlock.create(context);
		mainBlock.addBlock(node);

		/**
		 * 5. create event
		 */
		eventNode = ColorEye.create(context, 0x00FF00, true);
		node.addBlock(eventNode);
		eventNode = ColorEye.create(context, 0x0000FF, true);
		node.addBlock(eventNode);

		// Created with 3 and appended to mainBlock after node, so it follows the repeat-until
		// block at the top level.
		RepeatTimesBlock flowNode = RepeatTimesBlock.create(context, 3);
		mainBlock.addBlock(flowNode);

		/**
		 * 1. create event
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
		return R.string.desc_eyes_stage_2_2_7;
	}

}
