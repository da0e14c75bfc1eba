/*
 * A scored stage whose preset script already reaches past the wait brick. The constructor passes 0
 * to ScoredStage, queues add 3 and subtract 2, and attaches a sequence of disabled run-clicked,
 * wait 2 and subtract 2 bricks. createBoard's new sequence is run-clicked, a wait 2 holding add 3
 * then subtract 2, and a trailing subtract 2. Level ids are split: addOptionalLevels reports 512,
 * addLevels reports 503 and 604.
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
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalculatorStage1210 extends ScoredStage {

	public CalculatorStage1210(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 0);
		addPendingNode(AddBlock.create(context, this, 3));
		addPendingNode(SubtractBlock.create(context, this, 2));
		final BlockSequence sequence = new BlockSequence(context);
		final Brick runClicked = WhenRunClicked.create(context);
		runClicked.setX(30);
		runClicked.setY(20);
		runClicked.setEnabled(false);
		sequence.addBlock(runClicked);
		final Brick waitBlock = EventWaitBlock.create(context, this, 2);
		waitBlock.setEnabled(false);
		sequence.addBlock(waitBlock);
		// Appended to the sequence after the wait brick, not nested in it, which matches the
		// trailing subtract 2 that createBoard adds at sequence level.
		final Brick subtract = SubtractBlock.create(context, this, 2);
		subtract.setEnabled(false);
		sequence.addBlock(subtract);
		attachNode(sequence);
	}

	@Override
	public void addOptionalLevels(final SelectionListener listener) {
		listener.onLevelSelected(512);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(503);
		listener.onLevelSelected(604);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);
		sequence.addBlock(WhenRunClicked.create(context));
		final EventWaitBlock waitBlock = EventWaitBlock.create(context, this, 2);
		sequence.addBlock(waitBlock);
		waitBlock.addBlock(AddBlock.create(context, this, 3));
		// Added through the wait brick's addBlock, so the board holds two subtract 2 bricks: one
		// inside the wait, one after it.
		waitBlock.addBlock(SubtractBlock.create(context, this, 2));
		sequence.addBlock(SubtractBlock.create(context, this, 2));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_2_10;
	}

}
