/*
 * Defines a scored stage with the deepest board in this group. It runs WhenRunClicked and Add 5,
 * then an EventWaitBlock with 3 that holds Add 1 and a nested EventWaitBlock with 2, which holds
 * Subtract 3 and Add 2. Add 4 follows the outer wait. The constructor passes 6 to the superclass
 * and registers pending nodes. It then attaches a disabled sequence that matches the board except
 * that the nested inner wait is missing.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.EventWaitBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.Brick;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage2_1_10 extends ScoredStage {

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_10;
    }


    @Override
    public void addLevels(SelectionListener selectionListener) {
        // Six required levels are listed here, more than any other stage shown, and 505 is passed
        // on separately through addOptionalLevels.
        selectionListener.onLevelSelected(501);
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(504);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(605);
    }

    @Override
    public void addOptionalLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(505);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq1 = new BlockSequence(context);
        board.addPendingNode(seq1);

        seq1.addBlock(WhenRunClicked.create(context));

        seq1.addBlock(AddBlock.create(context, this, 5));


        EventWaitBlock wait1 = EventWaitBlock.create(context, this, 3);
        seq1.addBlock(wait1);

        wait1.addBlock(AddBlock.create(context, this, 1));

        EventWaitBlock wait2 = EventWaitBlock.create(context, this, 2);
        // wait2 is added to wait1 and not to seq1, so it is nested inside the outer body after Add
        // 1. In 2_1_3 the second wait comes after the first.
        wait1.addBlock(wait2);

        wait2.addBlock(SubtractBlock.create(context, this, 3));
        wait2.addBlock(AddBlock.create(context, this, 2));



        // Add 4 goes to seq1 and lands after the whole outer wait, including its nested wait.
        seq1.addBlock(AddBlock.create(context, this, 4));


        return board;
    }

    public CalculatorStage2_1_10(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 6);

        addPendingNode(AddBlock.create(context, this, 1));
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 3));
        // These four pending blocks are the ones the board uses inside the waits. Add 5 and Add 4
        // come only from the attached sequence.
        addPendingNode(SubtractBlock.create(context, this, 3));

        // repeat times 2
        addPendingNode(RepeatTimesBlock.create(context, 2));

        BlockSequence seq = new BlockSequence(context);
        Brick when = WhenRunClicked.create(context);
        when.setX(30);
        when.setY(20);
        when.setEnabled(false);
        seq.addBlock(when);

        Brick add5 = AddBlock.create(context, this, 5);
        add5.setEnabled(false);
        seq.addBlock(add5);

        // The attached repeat uses 3, the same count as the board's outer wait, while the pending
        // repeat registered above uses 2. It holds only Add 1, which leaves room for the inner
        // block.
        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
        repeat.setEnabled(false);
        seq.addBlock(repeat);

        Brick add1 = AddBlock.create(context, this, 1);
        add1.setEnabled(false);
        repeat.addBlock(add1);

        // Add 4 is added to seq after the repeat, so it sits after the loop body, just as it does
        // on the board.
        Brick add4 = AddBlock.create(context, this, 4);
        add4.setEnabled(false);
        seq.addBlock(add4);

        attachNode(seq);
    }
}
