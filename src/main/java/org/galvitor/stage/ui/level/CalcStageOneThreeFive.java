/*
 * Calculator stage judged against selection 3 that uses only arithmetic bricks. Its palette holds
 * an AddBlock with 2 and SubtractBlocks with 1 and 2. Its hand-built start script is a disabled
 * run brick followed by AddBlock 2, AddBlock 2 and SubtractBlock 2. The board differs from that
 * script only in its last brick, a SubtractBlock with 1 instead of 2.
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

public final class CalcStageOneThreeFive extends ScoredStage {

    public CalcStageOneThreeFive(Context context, int id, int difficulty, CalculatorStage plugin) {
	    // 3 becomes the level that game.getSelected must equal for isSolved.
	    super(context, id, difficulty, plugin, 3);

		addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 1));
		addPendingNode(SubtractBlock.create(context, this, 2));

		BlockSequence titled = new BlockSequence(context);

		Brick eventBlock = WhenRunClicked.create(context);
		eventBlock.setX(30); eventBlock.setY(20); eventBlock.setEnabled(false);
		titled.addBlock(eventBlock);

		// Unlike the run brick, these three bricks stay enabled.
		titled.addBlock(AddBlock.create(context, this, 2));
		titled.addBlock(AddBlock.create(context, this, 2));
		titled.addBlock(SubtractBlock.create(context, this, 2));

		// Goes to pendingNodes as one BlockSequence, so countNodes returns that sequence's
		// countAll alone.
		attachNode(titled);
	}

    @Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(502);
        list.onLevelSelected(511);
        list.onLevelSelected(512);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer dom = new BlockContainer();

	    BlockSequence titled = new BlockSequence(context);
        dom.addPendingNode(titled);

        titled.addBlock(WhenRunClicked.create(context));

        titled.addBlock(AddBlock.create(context, this, 2));
        titled.addBlock(AddBlock.create(context, this, 2));
        titled.addBlock(SubtractBlock.create(context, this, 1));

        return dom;
	}

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_3_5;
    }

}
