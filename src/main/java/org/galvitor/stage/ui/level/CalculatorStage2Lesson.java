/*
 * A ScoredStage that registers AddBlock(3) and SubtractBlock(2) as pending nodes. It attaches a
 * script holding a disabled WhenRunClicked brick at (30, 20) followed by SubtractBlock(2) alone.
 * createBoard returns a single sequence of WhenRunClicked, AddBlock(3), SubtractBlock(2), which
 * has an AddBlock(3) ahead of the one step the attached script already contains. addLevels reports
 * two level ids, and getDescriptionId returns a fixed string.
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

public final class CalculatorStage2Lesson extends ScoredStage {

	public CalculatorStage2Lesson(final Context context, final int stageTypeId,
			final int order, final CalculatorStage parentStage) {
		// The trailing 1 is handed to ScoredStage unchanged.
		super(context, stageTypeId, order, parentStage,1);
		addPendingNode(AddBlock.create(context, this, 3));
		addPendingNode(SubtractBlock.create(context, this, 2));

		final BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		event.setEnabled(false);
		sequence.addBlock(event);

		// Only the second pending block appears in the attached script; the AddBlock(3) that
		// createBoard places before it is left out.
		sequence.addBlock(SubtractBlock.create(context, this, 2));

		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		// The listener receives 503 and then 512, one call each.
		listener.onLevelSelected(503);
		listener.onLevelSelected(512);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		final BlockSequence sequence1 = new BlockSequence(context);
		// The sequence is added to the board before it is filled, and the later addBlock calls go
		// through the same sequence1 reference.
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));
		sequence1.addBlock(AddBlock.create(context, this, 3));
		sequence1.addBlock(SubtractBlock.create(context, this, 2));
		return board;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_3_2;
	}
}
