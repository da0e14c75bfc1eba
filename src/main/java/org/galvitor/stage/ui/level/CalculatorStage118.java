/*
 * Builds one scored stage from the same pieces as its neighbours. The constructor passes the
 * position, parent stage and 5 to ScoredStage, queues add 1 and add 3 with addPendingNode and then
 * calls addDefaultNodes. createBoard makes a new container with one sequence of run-clicked, add
 * 1, add 1, add 3, and addLevels reports 501 and 503.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.blocks.AddBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalculatorStage118 extends ScoredStage {

	public CalculatorStage118(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 5);
		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 3));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(501);
		listener.onLevelSelected(503);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);
		sequence.addBlock(WhenRunClicked.create(context));
		sequence.addBlock(AddBlock.create(context, this, 1));
		// Add 1 is placed twice here while the constructor queues it once, so the board's counts
		// do not follow the pending list.
		sequence.addBlock(AddBlock.create(context, this, 1));
		sequence.addBlock(AddBlock.create(context, this, 3));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_1_8;
	}

}
