/*
 * Defines one lesson level on EyesLessonBase: the constructor registers a single ColorEye node and
 * then the default nodes. createBoard returns a board holding one sequence that starts with
 * WhenRunClicked and is followed by two ColorEye blocks, both built with 0x00FF00 and false.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;

public final class EyesStage111Level extends EyesLessonBase {

	/**
	 * The level's own ColorEye is registered before addDefaultNodes is called, so it is added
	 * ahead of the default set.
	 */
	public EyesStage111Level(final Context context, final int nodeId,
			final int levelId) {
		super(context, nodeId, levelId);
		// 1. create nodes
		addPendingNode(ColorEye.create(context, 0x00FF00, false));
		// 2. add default nodes
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		BlockContainer board = new BlockContainer();

		// The sequence is put on the board while still empty; the addBlock calls below fill that
		// same object.
		BlockSequence mainBlock = new BlockSequence(context);
		board.addPendingNode(mainBlock);

		/**
		 * 1. create event
		 */
		mainBlock.addBlock(WhenRunClicked.create(context));

		/**
		 * 2. create eye nodes
		 */
		ColorEye eventNode = ColorEye.create(context, 0x00FF00, false);
		mainBlock.addBlock(eventNode);
		// A fresh ColorEye is created for the second slot instead of adding the first instance a
		// second time.
		eventNode = ColorEye.create(context, 0x00FF00, false);
		mainBlock.addBlock(eventNode);

		return board;
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		listener.onLevelSelected(103);
	}

	@Override
	public int getIntroRes() {
		return R.string.intro_eyes_sequence;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_1_1;
	}

}
