/*
 * Calculator stage judged against selection 5 whose palette offers an AddBlock with 3 and
 * SubtractBlocks with 1 and 2. The hand-built start script holds a disabled run brick, a disabled
 * EventWaitBlock of 2 wrapping an AddBlock with 3, and a disabled AddBlock with 1 after it. The
 * board has the same outline, but its EventWaitBlock also holds a SubtractBlock with 1.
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

public final class CalcStageOneThreeNine extends ScoredStage {

	public CalcStageOneThreeNine(Context context, int id, int difficulty, CalculatorStage src) {
		super(context, id, difficulty, src, 5);

		addPendingNode(AddBlock.create(context, this, 3));
		addPendingNode(SubtractBlock.create(context, this, 1));
		addPendingNode(SubtractBlock.create(context, this, 2));

		BlockSequence titled = new BlockSequence(context);

		Brick eventBlock = WhenRunClicked.create(context);
		eventBlock.setX(30); eventBlock.setY(20); eventBlock.setEnabled(false);
		titled.addBlock(eventBlock);

		EventWaitBlock folder = EventWaitBlock.create(context, this, 2);
		// The wait brick itself is disabled, but the AddBlock placed inside it is not, so that
		// child is the only brick in the start script that is not disabled.
		folder.setEnabled(false);

		titled.addBlock(folder);
		// Added to the wait brick rather than to the sequence, so it sits in the wait brick's
		// body.
		folder.addBlock(AddBlock.create(context, this, 3));

		Brick label2 = AddBlock.create(context, this, 1);
		label2.setEnabled(false);

		titled.addBlock(label2);

		attachNode(titled);
	}

    @Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(501);
        list.onLevelSelected(503);
        list.onLevelSelected(511);
        list.onLevelSelected(512);
        list.onLevelSelected(604);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer dom = new BlockContainer();

	    BlockSequence titled = new BlockSequence(context);
        dom.addPendingNode(titled);

        titled.addBlock(WhenRunClicked.create(context));

        EventWaitBlock eventBlock = EventWaitBlock.create(context, this, 2);

        titled.addBlock(eventBlock);
        eventBlock.addBlock(AddBlock.create(context, this, 3));
        eventBlock.addBlock(SubtractBlock.create(context, this, 1));

        // Added to the outer sequence after the wait brick, the same place where the start script
        // puts its AddBlock with 1.
        titled.addBlock(AddBlock.create(context, this, 1));

        return dom;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_3_9;
    }

}
