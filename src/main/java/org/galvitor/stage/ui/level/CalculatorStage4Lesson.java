/*
 * A ScoredStage that registers AddBlock(4), SubtractBlock(1) and SubtractBlock(2) as pending
 * nodes. It attaches a script of a disabled WhenRunClicked brick followed by all three blocks in
 * that order. createBoard returns one sequence of WhenRunClicked, AddBlock(4), SubtractBlock(2),
 * which skips the SubtractBlock(1) that the attached script holds in the middle. Level ids are
 * reported through two methods, addOptionalLevels and addLevels, and getDescriptionId returns a
 * fixed string.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage4Lesson extends ScoredStage {

	public CalculatorStage4Lesson(final Context context, final int stageTypeId,
			final int order, final CalculatorStage parentStage) {
		// The trailing 2 is passed to ScoredStage unchanged.
		super(context, stageTypeId, order, parentStage,2);
		addPendingNode(AddBlock.create(context, this, 4));
		addPendingNode(SubtractBlock.create(context, this, 1));
		addPendingNode(SubtractBlock.create(context, this, 2));

		final BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		// Only this attached event brick is moved to (30, 20) and disabled; createBoard's
		// WhenRunClicked is added as created.
		event.setEnabled(false);
		sequence.addBlock(event);

		// Compared with createBoard's sequence, this one has an extra SubtractBlock(1) between
		// AddBlock(4) and SubtractBlock(2).
		sequence.addBlock(AddBlock.create(context, this, 4));
		sequence.addBlock(SubtractBlock.create(context, this, 1));
		sequence.addBlock(SubtractBlock.create(context, this, 2));

		attachNode(sequence);
	}

	/**
	 * Only this lesson overrides addOptionalLevels. Its single entry is kept apart from the two passed
	 * by addLevels.
	 */
	@Override
	public void addOptionalLevels(final SelectionListener listener) {
		listener.onLevelSelected(504);
	}
	
	@Override
	public void addLevels(final SelectionListener listener) {
		// The listener receives 511 and then 512, one call each.
		listener.onLevelSelected(511);
		listener.onLevelSelected(512);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		final BlockSequence sequence1 = new BlockSequence(context);
		// The sequence is registered with the board first and then filled in place through
		// sequence1.
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));
		sequence1.addBlock(AddBlock.create(context, this, 4));
		sequence1.addBlock(SubtractBlock.create(context, this, 2));
		return board;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_3_4;
	}
}
