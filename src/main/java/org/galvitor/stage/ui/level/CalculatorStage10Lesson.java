/*
 * A ScoredStage whose constructor registers AddBlock(3), SubtractBlock(2) and SubtractBlock(3) as
 * pending nodes. It then attaches a script that starts with a fixed, disabled WhenRunClicked
 * brick. Next comes a disabled EventWaitBlock(3) nesting AddBlock(3) and SubtractBlock(3),
 * followed by a top-level AddBlock(3). createBoard builds the same shape, except that the wait
 * block's second child is SubtractBlock(2) and nothing is disabled or positioned. addLevels
 * reports four level ids, and getDescriptionId returns a fixed string.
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
import org.prisarex.core.control.EventWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage10Lesson extends ScoredStage {

	public CalculatorStage10Lesson(final Context context, final int stageTypeId,
			final int order, final CalculatorStage parentStage) {
		// The 6 is passed to ScoredStage unchanged; the other calculator lessons here pass 1 or 2
		// in this place.
		super(context, stageTypeId, order, parentStage,6);
		addPendingNode(AddBlock.create(context, this, 3));
		addPendingNode(SubtractBlock.create(context, this, 2));
		addPendingNode(SubtractBlock.create(context, this, 3));

		final BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		event.setEnabled(false);
		sequence.addBlock(event);

		final EventWaitBlock waitBlock1 = EventWaitBlock.create(context, this, 3);
		// setEnabled(false) is called on the wait block itself, not on the two blocks added into
		// it next.
		waitBlock1.setEnabled(false);
		sequence.addBlock(waitBlock1);
		// The wait block is appended to the sequence before it receives children. Blocks added
		// through waitBlock1 nest inside it, while the AddBlock(3) added through sequence follows
		// it at the top level.
		waitBlock1.addBlock(AddBlock.create(context, this, 3));
		waitBlock1.addBlock(SubtractBlock.create(context, this, 3));
		sequence.addBlock(AddBlock.create(context, this, 3));

		attachNode(sequence);
	}

	@Override
	public void addLevels(final SelectionListener listener) {
		// Four ids go to the listener one call at a time in this order: 503, 512, 513, 604.
		listener.onLevelSelected(503);
		listener.onLevelSelected(512);
		listener.onLevelSelected(513);
		listener.onLevelSelected(604);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		final BlockSequence sequence1 = new BlockSequence(context);
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));

		// The same nesting as the attached script applies, but this wait block's second child is
		// SubtractBlock(2) instead of SubtractBlock(3).
		final EventWaitBlock waitBlock1 = EventWaitBlock.create(context, this, 3);
		sequence1.addBlock(waitBlock1);
		waitBlock1.addBlock(AddBlock.create(context, this, 3));
		waitBlock1.addBlock(SubtractBlock.create(context, this, 2));
		sequence1.addBlock(AddBlock.create(context, this, 3));
		return board;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_calculator_stage_1_3_10;
	}
}
