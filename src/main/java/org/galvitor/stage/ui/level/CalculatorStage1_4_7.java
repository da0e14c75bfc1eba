/*
 * Defines a scored stage that splits its level numbers between addLevels, which gets three, and
 * addOptionalLevels, which gets one. The reference board is WhenRunClicked followed by a
 * RepeatUntilArriveBlock3 with 3, whose body is Add 2 and then Subtract 1. The constructor passes
 * 3 to the superclass, registers four pending nodes and then calls addDefaultNodes.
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

public final class CalculatorStage1_4_7 extends ScoredStage {

    @Override
    public void addLevels(SelectionListener selectionListener) {
        // This list has three entries, one fewer than 1_4_4 to 1_4_6, because its 6xx value is
        // passed on separately.
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(511);
        selectionListener.onLevelSelected(512);
    }

    /**
     * 613 is registered here rather than in addLevels, unlike 1_4_4 to 1_4_6, which list their
     * 6xx value in addLevels.
     */
    @Override
    public void addOptionalLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(613);
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_7;
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq = new BlockSequence(context);
        board.addPendingNode(seq);

        seq.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 loop = RepeatUntilArriveBlock3.create(context, this, 3);
        seq.addBlock(loop);

        loop.addBlock(AddBlock.create(context, this, 2));
        // Subtract 1 is added to loop, so it sits inside the body after Add 2 and not after the
        // loop.
        loop.addBlock(SubtractBlock.create(context, this, 1));

        return board;
    }

    public CalculatorStage1_4_7(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 3);
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 1));
        // Subtract 2 is registered but never placed on the board, so the pending set holds one
        // block beyond those the board uses.
        addPendingNode(SubtractBlock.create(context, this, 2));

        addPendingNode(RepeatUntilArriveBlock3.create(context, this, 3));

        addDefaultNodes(context);
    }
}
