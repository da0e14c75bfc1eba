/*
 * Calculator stage judged against selection 0 whose start script is built by hand rather than
 * through addDefaultNodes. The palette in attachedNodes holds AddBlocks with 1 and 4, a
 * SubtractBlock with 3 and a RepeatUntilArriveBlock3 built with 0. pendingNodes gets one
 * BlockSequence holding a disabled run brick and a disabled AddBlock with 4.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalcStageOneFourTen extends ScoredStage {

	public CalcStageOneFourTen(Context context, int id, int difficulty, CalculatorStage src) {
		super(context, id, difficulty, src, 0);

		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 4));
		addPendingNode(SubtractBlock.create(context, this, 3));
		addPendingNode(RepeatUntilArriveBlock3.create(context, this, 0));

		// Both bricks of the start script are disabled and placed in one sequence. For this single
		// BlockSequence, countNodes yields its countAll alone, because the list size and the
		// BlockSequence deduction cancel out.
		BlockSequence titled = new BlockSequence(context);

		Brick eventBlock = WhenRunClicked.create(context);
		// Same placement and disabled state that addDefaultNodes uses.
		eventBlock.setX(30); eventBlock.setY(20); eventBlock.setEnabled(false);
		titled.addBlock(eventBlock);

		Brick label2 = AddBlock.create(context, this, 4);
		// The +4 is locked like the run brick, so the player cannot remove the value the board's
		// script starts with.
		label2.setEnabled(false);

		titled.addBlock(label2);

		attachNode(titled);
	}

	@Override
	public void addOptionalLevels(SelectionListener list) {
		list.onLevelSelected(610);
	}

	@Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(501);
        list.onLevelSelected(504);
        list.onLevelSelected(513);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer dom = new BlockContainer();

	    BlockSequence titled = new BlockSequence(context);
        dom.addPendingNode(titled);

        titled.addBlock(WhenRunClicked.create(context));

        // The board opens with the +4 of the starting script. A repeat brick built with 0 follows,
        // holding +1 and -3, a net of -2 between them.
        titled.addBlock(AddBlock.create(context, this, 4));

        // The repeat brick is added after the +4, so it follows that brick in the sequence rather
        // than wrapping it.
        RepeatUntilArriveBlock3 until = RepeatUntilArriveBlock3.create(context, this, 0);

        titled.addBlock(until);
        until.addBlock(AddBlock.create(context, this, 1));
        until.addBlock(SubtractBlock.create(context, this, 3));

        return dom;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_10;
    }

}
