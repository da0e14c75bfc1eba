/*
 * Sets up the same kind of scored stage as 1_4_4. It reports levels, names its description and
 * builds a reference board: WhenRunClicked, then a RepeatUntilArriveBlock3 with 6 holding Add 3,
 * then Subtract 2 after the loop. The constructor registers four pending nodes and then calls
 * addDefaultNodes.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage1_4_5 extends ScoredStage {

    @Override
    public void addLevels(SelectionListener selectionListener) {
        // This differs from 1_4_4's list only in the first value, 503 in place of 502.
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(511);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(616);
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_5;
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq = new BlockSequence(context);
        board.addPendingNode(seq);

        seq.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 loop = RepeatUntilArriveBlock3.create(context, this, 6);
        seq.addBlock(loop);

        loop.addBlock(AddBlock.create(context, this, 3));

        // Subtract 2 goes to seq, after the loop closes, so it runs once and is not repeated.
        seq.addBlock(SubtractBlock.create(context, this, 2));

        return board;
    }

    public CalculatorStage1_4_5(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 4);
        // Subtract 1 is registered here but the board never uses it; the other three pending
        // blocks match blocks on the board.
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 1));
        addPendingNode(SubtractBlock.create(context, this, 2));

        addPendingNode(RepeatUntilArriveBlock3.create(context, this, 6));

        addDefaultNodes(context);
    }
}
