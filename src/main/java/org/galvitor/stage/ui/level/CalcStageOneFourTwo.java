/*
 * Calculator stage judged against selection 6. Its palette holds an AddBlock with 2,
 * SubtractBlocks with 1 and 2, and a RepeatUntilArriveBlock3 built with 6, plus the fixed run
 * brick from addDefaultNodes. The board wraps a single AddBlock with 2 in a repeat brick of 6.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalcStageOneFourTwo extends ScoredStage {

	public CalcStageOneFourTwo(Context context, int id, int difficulty, CalculatorStage src) {
		// 6 becomes the level that isSolved compares with the game's selection.
		super(context, id, difficulty, src, 6);

		addPendingNode(AddBlock.create(context, this, 2));
		addPendingNode(SubtractBlock.create(context, this, 1));
		addPendingNode(SubtractBlock.create(context, this, 2));
		addPendingNode(RepeatUntilArriveBlock3.create(context, this, 6));

		addDefaultNodes(context);
	}

    /**
     * Reports four levels, 616 among them. There is no addOptionalLevels override, so the empty
     * Stage method leaves the optional list untouched.
     */
    @Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(502);
        list.onLevelSelected(511);
        list.onLevelSelected(512);
        list.onLevelSelected(616);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer dom = new BlockContainer();

	    BlockSequence titled = new BlockSequence(context);
        dom.addPendingNode(titled);

        titled.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 until = RepeatUntilArriveBlock3.create(context, this, 6);

        titled.addBlock(until);
        // The AddBlock goes into the repeat brick, not the outer sequence, so it is the loop's
        // only child.
        until.addBlock(AddBlock.create(context, this, 2));

        return dom;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_2;
    }

}
