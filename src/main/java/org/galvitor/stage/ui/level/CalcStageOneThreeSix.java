/*
 * Calculator stage judged against selection 3, with a palette of AddBlocks with 2 and 4 and a
 * SubtractBlock with 3. The hand-built start script orders its arithmetic as AddBlock 2,
 * SubtractBlock 3, AddBlock 4. The board uses the same three bricks in the order AddBlock 2,
 * AddBlock 4, SubtractBlock 3, so the two differ only in order.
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
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalcStageOneThreeSix extends ScoredStage {

	public CalcStageOneThreeSix(Context context, int id, int difficulty, CalculatorStage src) {
		super(context, id, difficulty, src, 3);

		addPendingNode(AddBlock.create(context, this, 2));
		addPendingNode(AddBlock.create(context, this, 4));
		addPendingNode(SubtractBlock.create(context, this, 3));

		BlockSequence titled = new BlockSequence(context);

		Brick eventBlock = WhenRunClicked.create(context);
		// Only the run brick is fixed at (30, 20) and disabled; the three arithmetic bricks after
		// it stay enabled.
		eventBlock.setX(30); eventBlock.setY(20); eventBlock.setEnabled(false);
		titled.addBlock(eventBlock);

		titled.addBlock(AddBlock.create(context, this, 2));
		titled.addBlock(SubtractBlock.create(context, this, 3));
		titled.addBlock(AddBlock.create(context, this, 4));

		attachNode(titled);
	}

    @Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(502);
        list.onLevelSelected(504);
        list.onLevelSelected(513);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer dom = new BlockContainer();

	    BlockSequence titled = new BlockSequence(context);
        dom.addPendingNode(titled);

        titled.addBlock(WhenRunClicked.create(context));

        titled.addBlock(AddBlock.create(context, this, 2));
        // Order within the sequence is the only thing that sets the board apart from the start
        // script; swapping these two lines would make them match.
        titled.addBlock(AddBlock.create(context, this, 4));
        titled.addBlock(SubtractBlock.create(context, this, 3));

        return dom;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_3_6;
    }

}
