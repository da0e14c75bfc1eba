/*
 * Calculator stage judged against selection 4 whose palette adds an EventWaitBlock built with 2 to
 * an AddBlock with 3 and SubtractBlocks with 1 and 3. Its hand-built start script writes the pair
 * AddBlock 3, SubtractBlock 1 twice in a row after a disabled run brick. The board holds that pair
 * once, inside an EventWaitBlock of 2.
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

public final class CalcStageOneThreeEight extends ScoredStage {

	public CalcStageOneThreeEight(Context context, int id, int difficulty, CalculatorStage src) {
		super(context, id, difficulty, src, 4);

		addPendingNode(AddBlock.create(context, this, 3));
		addPendingNode(SubtractBlock.create(context, this, 1));
		addPendingNode(SubtractBlock.create(context, this, 3));
		addPendingNode(EventWaitBlock.create(context, this, 2));

		BlockSequence titled = new BlockSequence(context);

		Brick eventBlock = WhenRunClicked.create(context);
		// Only the run brick is disabled; the four arithmetic bricks after it stay enabled.
		eventBlock.setX(30); eventBlock.setY(20); eventBlock.setEnabled(false);
		titled.addBlock(eventBlock);

		titled.addBlock(AddBlock.create(context, this, 3));
		titled.addBlock(SubtractBlock.create(context, this, 1));
		titled.addBlock(AddBlock.create(context, this, 3));
		titled.addBlock(SubtractBlock.create(context, this, 1));

		// The whole script goes into pendingNodes as one BlockSequence, so no addDefaultNodes call
		// is needed for the run brick.
		attachNode(titled);
	}

    @Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(503);
        list.onLevelSelected(511);
        list.onLevelSelected(513);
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
        // Both arithmetic bricks go into the EventWaitBlock, in the same order as in the start
        // script.
        eventBlock.addBlock(AddBlock.create(context, this, 3));
        eventBlock.addBlock(SubtractBlock.create(context, this, 1));

        return dom;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_3_8;
    }

}
