/*
 * A scored stage whose board repeats one brick inside a wait. The constructor passes 6 to
 * ScoredStage, queues add 1 and add 3, and attaches a preset sequence of a disabled run-clicked
 * brick and a disabled wait brick created with 3. createBoard builds a new container with
 * run-clicked and a wait 3 holding two add 1 bricks; addLevels reports 501, 503 and 604.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.EventWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.blocks.AddBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalculatorStage123 extends ScoredStage {

	public CalculatorStage123(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 6);
		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 3));
		final BlockSequence sequence = new BlockSequence(context);
		final Brick runClicked = WhenRunClicked.create(context);
		runClicked.setX(30);
		runClicked.setY(20);
		runClicked.setEnabled(false);
		sequence.addBlock(runClicked);
		// Created with 3, matching the wait brick that createBoard places, so the preset
		// run-and-wait pair lines up with the board.
		final Brick waitBlock = EventWaitBlock.create(context, this, 3);
		waitBlock.setEnabled(false);
		sequence.addBlock(waitBlock);
		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(501);
		listener.onLevelSelected(503);
		listener.onLevelSelected(604);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);
		sequence.addBlock(WhenRunClicked.create(context));
		final EventWaitBlock waitBlock = EventWaitBlock.create(context, this, 3);
		sequence.addBlock(waitBlock);
		waitBlock.addBlock(AddBlock.create(context, this, 1));
		// The second add 1 also goes into the wait brick; the queued add 3 brick is not placed,
		// and 3 shows up on the board only as the wait brick's argument.
		waitBlock.addBlock(AddBlock.create(context, this, 1));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_2_3;
	}

}
