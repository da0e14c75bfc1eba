/*
 * Defines a scored stage whose reference board puts every working block inside the loop.
 * WhenRunClicked is followed by a RepeatUntilArriveBlock3 with 4, whose body is Add 3 and then
 * Subtract 1, with nothing after it. The constructor registers four pending nodes, one of which
 * the board never uses, and then calls addDefaultNodes.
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

public final class CalculatorStage1_4_6 extends ScoredStage {

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(511);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(614);
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_6;
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq = new BlockSequence(context);
        board.addPendingNode(seq);

        seq.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 loop = RepeatUntilArriveBlock3.create(context, this, 4);
        seq.addBlock(loop);

        loop.addBlock(AddBlock.create(context, this, 3));
        // Both blocks go into loop in this order, so Add 3 comes before Subtract 1 in the body.
        // Nothing is appended to seq after the loop.
        loop.addBlock(SubtractBlock.create(context, this, 1));

        return board;
    }

    public CalculatorStage1_4_6(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 4);
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 1));
        // Subtract 3 appears only among the pending nodes; the board's blocks are Add 3, Subtract
        // 1 and the loop with 4.
        addPendingNode(SubtractBlock.create(context, this, 3));

        addPendingNode(RepeatUntilArriveBlock3.create(context, this, 4));

        addDefaultNodes(context);
    }
}
