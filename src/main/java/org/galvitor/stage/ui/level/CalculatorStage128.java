/*
 * A scored stage whose preset script reaches one step past the wait. The constructor passes 2 to
 * ScoredStage, queues add 2 and subtract 1, and attaches a sequence of disabled run-clicked, wait
 * 2 and subtract 1 bricks. createBoard builds run-clicked, a wait 2 holding add 2, then two
 * subtract 1 bricks at sequence level. addLevels reports 502, 511 and 604, with 511 in the main
 * list and no addOptionalLevels override.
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

public final class CalculatorStage128 extends ScoredStage {

	public CalculatorStage128(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 2);
		addPendingNode(AddBlock.create(context, this, 2));
		addPendingNode(SubtractBlock.create(context, this, 1));
		final BlockSequence sequence = new BlockSequence(context);
		final Brick runClicked = WhenRunClicked.create(context);
		runClicked.setX(30);
		runClicked.setY(20);
		runClicked.setEnabled(false);
		sequence.addBlock(runClicked);
		final Brick waitBlock = EventWaitBlock.create(context, this, 2);
		waitBlock.setEnabled(false);
		sequence.addBlock(waitBlock);
		// Appended after the wait, not nested in it, which matches the first of the two subtract 1
		// bricks that createBoard places after the wait.
		final Brick subtract = SubtractBlock.create(context, this, 1);
		subtract.setEnabled(false);
		sequence.addBlock(subtract);
		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(502);
		listener.onLevelSelected(511);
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
		waitBlock.addBlock(AddBlock.create(context, this, 2));
		sequence.addBlock(SubtractBlock.create(context, this, 1));
		// A second subtract 1 at sequence level, so the board has two after the wait and none
		// inside it; the preset sequence holds only the first.
		sequence.addBlock(SubtractBlock.create(context, this, 1));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_2_8;
	}

}
