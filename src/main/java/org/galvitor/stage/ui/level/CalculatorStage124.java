/*
 * Another scored stage built around a wait brick. The constructor passes 6 to ScoredStage, queues
 * add 1 and add 2, and attaches a preset sequence of a disabled run-clicked brick and a disabled
 * wait brick created with 2. createBoard makes a new container with run-clicked and a wait 2
 * holding add 1 then add 2, and addLevels reports 501, 502 and 604.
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

public final class CalculatorStage124 extends ScoredStage {

	public CalculatorStage124(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 6);
		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 2));
		final BlockSequence sequence = new BlockSequence(context);
		final Brick runClicked = WhenRunClicked.create(context);
		runClicked.setX(30);
		runClicked.setY(20);
		runClicked.setEnabled(false);
		sequence.addBlock(runClicked);
		// Uses 2, the same argument as the board's wait brick, so the preset pair matches the
		// board's opening.
		final Brick waitBlock = EventWaitBlock.create(context, this, 2);
		waitBlock.setEnabled(false);
		sequence.addBlock(waitBlock);
		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(501);
		listener.onLevelSelected(502);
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
		waitBlock.addBlock(AddBlock.create(context, this, 1));
		// Both queued add bricks, 1 and 2, reappear here inside the wait, added in that order;
		// nothing is appended to the sequence after the wait.
		waitBlock.addBlock(AddBlock.create(context, this, 2));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_2_4;
	}

}
