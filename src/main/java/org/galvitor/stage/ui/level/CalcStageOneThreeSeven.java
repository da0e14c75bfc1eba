/*
 * Calculator stage judged against selection 4 whose palette offers AddBlocks with 1 and 2 and an
 * EventWaitBlock built with 2. The hand-built start script writes four enabled AddBlock 1 bricks
 * after a disabled run brick. The board holds a single AddBlock with 1 inside an EventWaitBlock
 * built with 4.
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
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;

public final class CalcStageOneThreeSeven extends ScoredStage {
	public CalcStageOneThreeSeven(Context context, int id, int difficulty, CalculatorStage src) {
		// 4 is the level compared with game.getSelected in isSolved.
		super(context, id, difficulty, src, 4);

		addPendingNode(AddBlock.create(context, this, 1));
		addPendingNode(AddBlock.create(context, this, 2));
		addPendingNode(EventWaitBlock.create(context, this, 2));

		BlockSequence titled = new BlockSequence(context);

		Brick eventBlock = WhenRunClicked.create(context);
		eventBlock.setX(30); eventBlock.setY(20); eventBlock.setEnabled(false);
		titled.addBlock(eventBlock);

		titled.addBlock(AddBlock.create(context, this, 1));
		titled.addBlock(AddBlock.create(context, this, 1));
		titled.addBlock(AddBlock.create(context, this, 1));
		titled.addBlock(AddBlock.create(context, this, 1));

		// The script, run brick included, goes into pendingNodes as one BlockSequence, so
		// collectNodeStates returns a single entry, that sequence's copy().
		attachNode(titled);
	}

    @Override
    public void addLevels(SelectionListener list) {
        list.onLevelSelected(501);
        list.onLevelSelected(502);
        list.onLevelSelected(604);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer dom = new BlockContainer();

	    BlockSequence titled = new BlockSequence(context);
        dom.addPendingNode(titled);

        titled.addBlock(WhenRunClicked.create(context));

        // This one is built with 4, while the palette's EventWaitBlock is built with 2.
        EventWaitBlock eventBlock = EventWaitBlock.create(context, this, 4);

        titled.addBlock(eventBlock);
        eventBlock.addBlock(AddBlock.create(context, this, 1));

        return dom;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_3_7;
    }

}
