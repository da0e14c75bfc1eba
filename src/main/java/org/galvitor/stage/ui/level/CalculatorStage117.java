/*
 * Sets up one scored stage. The constructor passes the grid position, the parent stage and 5 to
 * ScoredStage, queues add bricks 1 and 2 through addPendingNode, then calls addDefaultNodes.
 * createBoard builds a separate container whose one sequence is a run-clicked brick followed by
 * add 1, add 2, add 2, and addLevels reports 501 then 502 to the listener.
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

public final class CalculatorStage117 extends ScoredStage {

	public CalculatorStage117(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 5);
		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 2));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(501);
		listener.onLevelSelected(502);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);
		sequence.addBlock(WhenRunClicked.create(context));
		sequence.addBlock(AddBlock.create(context, this, 1));
		// A second add 2 goes on the board although the constructor queues add 2 once; createBoard
		// calls create for every entry and keeps none of the constructor's bricks.
		sequence.addBlock(AddBlock.create(context, this, 2));
		sequence.addBlock(AddBlock.create(context, this, 2));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_1_7;
	}

}
