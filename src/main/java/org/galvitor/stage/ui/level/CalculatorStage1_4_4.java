/*
 * Sets up one ScoredStage: it passes four level numbers to a SelectionListener, gives its
 * description string, builds a reference board, and registers pending nodes in the constructor.
 * createBoard makes a new BlockContainer holding one BlockSequence. That sequence starts with
 * WhenRunClicked, then runs a RepeatUntilArriveBlock3 with 6 that holds Add 2, then Subtract 1.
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

public final class CalculatorStage1_4_4 extends ScoredStage {

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(511);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(616);
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_4;
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq = new BlockSequence(context);
        board.addPendingNode(seq);

        seq.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 loop = RepeatUntilArriveBlock3.create(context, this, 6);
        seq.addBlock(loop);

        loop.addBlock(AddBlock.create(context, this, 2));

        // Subtract 1 is added to seq and not to loop, so it sits once after the loop instead of
        // inside each pass.
        seq.addBlock(SubtractBlock.create(context, this, 1));

        return board;
    }

    public CalculatorStage1_4_4(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 5);
        // Among the four pending nodes is Subtract 2, which the board never uses. Each pending
        // block comes from its own create call, apart from the board's blocks.
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 1));
        addPendingNode(SubtractBlock.create(context, this, 2));

        addPendingNode(RepeatUntilArriveBlock3.create(context, this, 6));

        addDefaultNodes(context);
    }
}
