/*
 * A scored stage that starts from a preset script instead of calling addDefaultNodes. The
 * constructor passes 6 to ScoredStage, queues add 1, 2 and 3, then builds a sequence of a disabled
 * run-clicked brick and a disabled add 1 and hands it to attachNode. createBoard builds a separate
 * container with run-clicked, add 1, add 2 and add 3, so the preset sequence equals the first two
 * entries of that board. addLevels reports 501, 502 and 503.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.blocks.AddBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalculatorStage119 extends ScoredStage {

	public CalculatorStage119(final Context context, final int row, final int column, final CalculatorStage stage) {
		super(context, row, column, stage, 6);
		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 2));
		addPendingNode(AddBlock.create(context, this, 3));
		final BlockSequence sequence = new BlockSequence(context);
		final Brick runClicked = WhenRunClicked.create(context);
		// Same x and y as the preset run brick in every other stage here.
		runClicked.setX(30);
		runClicked.setY(20);
		// Disabled before it joins the sequence; createBoard never calls setEnabled on any of its
		// bricks.
		runClicked.setEnabled(false);
		sequence.addBlock(runClicked);
		final Brick addBlock = AddBlock.create(context, this, 1);
		addBlock.setEnabled(false);
		sequence.addBlock(addBlock);
		// Called only after the sequence holds both preset bricks; the sequence is not kept in a
		// field of this class.
		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		listener.onLevelSelected(501);
		listener.onLevelSelected(502);
		listener.onLevelSelected(503);
	}

	@Override
	protected BlockContainer createBoard(final Context context) {
		final BlockContainer container = new BlockContainer();
		final BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);
		sequence.addBlock(WhenRunClicked.create(context));
		sequence.addBlock(AddBlock.create(context, this, 1));
		sequence.addBlock(AddBlock.create(context, this, 2));
		sequence.addBlock(AddBlock.create(context, this, 3));
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_1_9;
	}

}
